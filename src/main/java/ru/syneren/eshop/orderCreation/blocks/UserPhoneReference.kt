/*
 * Bound property reference to OrderBlocksState.userPhone. Each get reads the state's current value
 * rather than a snapshot, and owner, name and signature describe that String getter to reflection.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class UserPhoneReference(private val state: OrderBlocksState) : PropertyReference0(state) {
    override fun get(): Any = state.userPhone
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)
    override val name: String get() = "userPhone"
    override fun getSignature(): String = "getUserPhone()Ljava/lang/String;"
}
