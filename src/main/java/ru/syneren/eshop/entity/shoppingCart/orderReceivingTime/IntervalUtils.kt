package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import com.soywiz.klock.L
import com.soywiz.klock.i
import ru.syneren.eshop.catalog.TimeUtils

internal object IntervalUtils {

    /**
     * Both bounds are measured from TimeUtils.now() at call time, so repeated calls can return
     * different values.
     */
    fun computeMaxDate(interval: IntervalBounds): Double {
        val now = TimeUtils.now()
        return TimeUtils.toTimestamp(i.d(now, L.d.a(interval.maxInterval)))
    }

    fun computeMinDate(interval: IntervalBounds): Double {
        val now = TimeUtils.now()
        return TimeUtils.toTimestamp(i.d(now, L.d.a(interval.minInterval)))
    }
}
