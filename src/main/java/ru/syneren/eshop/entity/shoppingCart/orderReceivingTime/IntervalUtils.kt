/*
 * Turns the day counts of an IntervalBounds into timestamps by adding them to TimeUtils.now() and
 * converting the sum with toTimestamp; a minInterval of 0 gives the current moment.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import com.soywiz.klock.TimeSpan
import com.soywiz.klock.days
import ru.syneren.eshop.catalog.TimeUtils

internal object IntervalUtils {

    fun computeMaxDate(interval: IntervalBounds): TimeSpan {
        val now = TimeUtils.now()
        return TimeUtils.toTimestamp(now + interval.maxInterval.days)
    }

    fun computeMinDate(interval: IntervalBounds): TimeSpan {
        val now = TimeUtils.now()
        return TimeUtils.toTimestamp(now + interval.minInterval.days)
    }
}
