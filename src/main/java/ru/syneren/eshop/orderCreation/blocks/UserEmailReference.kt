/*
 * Bound property reference to OrderBlocksState.userEmail. Each get reads the state's current
 * value, and owner, name and signature describe that String getter to reflection.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class UserEmailReference(private val state: OrderBlocksState) : PropertyReference0(state) {
    override fun get(): Any = state.userEmail
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)
    override val name: String get() = "userEmail"
    override fun getSignature(): String = "getUserEmail()Ljava/lang/String;"
}
