/*
 * Acts as a bound property reference to OrderBlocksState.entrance. Each get reads the state's
 * current value, and owner, name and signature describe that String getter to reflection.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class EntranceReference(private val state: OrderBlocksState) : PropertyReference0(state) {
    override fun get(): Any = state.entrance
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)
    override val name: String get() = "entrance"
    override fun getSignature(): String = "getEntrance()Ljava/lang/String;"
}
