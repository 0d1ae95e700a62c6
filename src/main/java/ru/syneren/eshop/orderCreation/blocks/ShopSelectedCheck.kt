/*
 * Boolean predicate over a live OrderBlocksState, evaluated afresh on each call.
 */
package ru.syneren.eshop.orderCreation.blocks

import ru.syneren.eshop.domain.entity.DeliveryType

private class ShopSelectedCheck(
    private val owner: OrderBlocksState
) : () -> Boolean {
    /**
     * True unless the order is for pickup and no shop has been chosen yet.
     */
    override fun invoke() = owner.receivingType != DeliveryType.PICKUP || owner.selectedPickupShop != null
}
