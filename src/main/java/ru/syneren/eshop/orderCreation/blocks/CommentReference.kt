/*
 * Acts as a bound property reference to OrderBlocksState.comment. Each get reads the state's
 * current value, and owner, name and signature describe that String getter to reflection.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class CommentReference(private val state: OrderBlocksState) : PropertyReference0(state) {
    override fun get(): Any = state.comment
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)
    override val name: String get() = "comment"
    override fun getSignature(): String = "getComment()Ljava/lang/String;"
}
