/*
 * Groups receiving times under one day's TimeSpan offset; span returns the same value as daySpan.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import com.soywiz.klock.TimeSpan
import ru.syneren.eshop.domain.entity.ReceivingTime

data class Day(
    val daySpan: TimeSpan,
    override val receivingTimes: List<ReceivingTime>
) : ReceivingTimeBase() {
    val span: TimeSpan = daySpan
}
