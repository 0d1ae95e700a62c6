/*
 * Sealed root of receiving-time options; each subtype supplies its own receivingTimes list.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import ru.syneren.eshop.domain.entity.ReceivingTime

sealed class ReceivingTimeBase {
    abstract val receivingTimes: List<ReceivingTime>
}
