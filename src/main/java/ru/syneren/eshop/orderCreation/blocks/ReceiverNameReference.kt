/*
 * Acts as a bound property reference to OrderBlocksState.receiverName. Each get reads the state's
 * current value rather than a snapshot, and owner, name and signature describe that String getter
 * to reflection.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ReceiverNameReference(private val state: OrderBlocksState) : PropertyReference0(state) {
    override fun get(): Any = state.receiverName
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)
    override val name: String get() = "receiverName"
    override fun getSignature(): String = "getReceiverName()Ljava/lang/String;"
}
