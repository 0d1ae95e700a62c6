/*
 * Wraps one OrderBlocksState as a bound, zero-argument reference to its selectedPickupShop
 * property, so the value can be read through the kotlin.reflect API.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to OrderBlocksState.selectedPickupShop
private class SelectedPickupShopRef(
    receiver: OrderBlocksState
) : PropertyReference0(receiver) {
    override fun get(): Any? = (boundReceiver as OrderBlocksState).selectedPickupShop

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)

    override val name: String
        get() = "selectedPickupShop"

    /**
     * JVM getter signature with ShopWithRelations as its return type, matching the value that get
     * returns.
     */
    override fun getSignature(): String =
        "getSelectedPickupShop()Lru/syneren/eshop/entity/shoppingCart/ShopWithRelations;"
}
