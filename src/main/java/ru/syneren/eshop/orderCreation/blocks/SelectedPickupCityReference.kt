/*
 * Bound property reference to OrderBlocksState.selectedPickupCity. Unlike the String references,
 * get may return null, and the signature names a getter returning City.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SelectedPickupCityReference(private val state: OrderBlocksState) : PropertyReference0(state) {
    override fun get(): Any? = state.selectedPickupCity
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)
    override val name: String get() = "selectedPickupCity"
    override fun getSignature(): String = "getSelectedPickupCity()Lru/syneren/eshop/entity/shops/City;"
}
