package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import com.soywiz.klock.L
import com.soywiz.klock.i
import ru.syneren.eshop.catalog.TimeUtils
import ru.syneren.eshop.entity.schedule.PickupTime
import ru.syneren.eshop.domain.entity.ReceivingTime
import ru.syneren.eshop.entity.shoppingCart.toReceivingTime

abstract class ReceivingTimeFilter {
    companion object {

        fun filterReceivingTimes(daySpan: L, list: List<PickupTime>): List<ReceivingTime> {
            return collectAvailableTimes(daySpan, list)
        }

        /**
         * Keeps only slots whose cutoff, offset from daySpan, exceeds now by more than L.d.b(1).
         */
        private fun collectAvailableTimes(daySpan: L, list: List<PickupTime>): List<ReceivingTime> {
            // now is read once, so every slot is compared against the same moment.
            val now = TimeUtils.toSpan(i.f(i.b.a()).b())
            return list.mapNotNull { pickupTime ->
                // The end of the interval is used when it is set, otherwise its start
                val time = pickupTime.end?.let { daySpan + it } ?: daySpan + pickupTime.start
                // Strict comparison: a slot whose cutoff minus L.d.b(1) equals now is dropped.
                if (now < time - L.d.b(1))
                    pickupTime.toReceivingTime(daySpan)
                else null
            }
        }
    }
}
