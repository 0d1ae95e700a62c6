/*
 * Boolean predicate over a live OrderBlocksState, evaluated afresh on each call.
 */
package ru.syneren.eshop.orderCreation.blocks

import ru.syneren.eshop.domain.entity.DeliveryType

private class PickupIncompleteCheck(
    private val owner: OrderBlocksState
) : () -> Boolean {
    /**
     * False only for a pickup order that has a city and a shop but no date; true in every other
     * case.
     */
    override fun invoke() = owner.receivingType != DeliveryType.PICKUP || owner.selectedPickupCity == null
            || owner.selectedPickupShop == null || owner.selectedPickupDate != null
}
