/*
 * Acts as a bound property reference to OrderBlocksState.apartment. Each get reads the state's
 * current value rather than a snapshot, and owner, name and signature describe that String getter
 * to reflection.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ApartmentReference(private val state: OrderBlocksState) : PropertyReference0(state) {
    override fun get(): Any = state.apartment
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)
    override val name: String get() = "apartment"
    override fun getSignature(): String = "getApartment()Ljava/lang/String;"
}
