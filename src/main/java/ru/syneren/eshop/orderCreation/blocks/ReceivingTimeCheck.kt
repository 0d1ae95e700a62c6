/*
 * Boolean predicate over a live OrderBlocksState, evaluated afresh on each call.
 */
package ru.syneren.eshop.orderCreation.blocks

import ru.syneren.eshop.domain.entity.DeliveryType
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.Day

private class ReceivingTimeCheck(
    private val owner: OrderBlocksState
) : () -> Boolean {
    /**
     * False only for a pickup order whose date is a Day and that has no time; a null date or a
     * date that is not a Day passes.
     */
    override fun invoke() = owner.receivingType != DeliveryType.PICKUP || owner.selectedPickupDate !is Day
            || owner.selectedPickupTime != null
}
