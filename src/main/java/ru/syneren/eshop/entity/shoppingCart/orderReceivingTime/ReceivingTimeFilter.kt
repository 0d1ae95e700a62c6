package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan
import com.soywiz.klock.hours
import ru.syneren.eshop.catalog.TimeUtils
import ru.syneren.eshop.entity.schedule.PickupTime
import ru.syneren.eshop.domain.entity.ReceivingTime
import ru.syneren.eshop.domain.entity.toReceivingTime

abstract class ReceivingTimeFilter {
    companion object {

        fun filterReceivingTimes(daySpan: TimeSpan, list: List<PickupTime>): List<ReceivingTime> {
            return collectAvailableTimes(daySpan, list)
        }

        /**
         * Keeps only slots whose cutoff, offset from daySpan, exceeds now by more than 1.hours.
         */
        private fun collectAvailableTimes(daySpan: TimeSpan, list: List<PickupTime>): List<ReceivingTime> {
            // now is read once, so every slot is compared against the same moment.
            val now = TimeUtils.toSpan(DateTime.now().local.local)
            return list.mapNotNull { pickupTime ->
                // The end of the interval is used when it is set, otherwise its start
                val time = pickupTime.endSpan?.let { daySpan + it } ?: daySpan + pickupTime.startSpan
                // Strict comparison: a slot whose cutoff minus 1.hours equals now is dropped.
                if (now < time - 1.hours)
                    pickupTime.toReceivingTime(daySpan)
                else null
            }
        }
    }
}
