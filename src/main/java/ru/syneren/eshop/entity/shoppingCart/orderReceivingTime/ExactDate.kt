/*
 * Builds receiving days for one date or a date range given in seconds. schedule steps one day at a
 * time from startDate to endDate inclusive and keeps each day for which ReceivingTimeFilter leaves
 * some time slots. Without endDate, the range is the start day alone.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import com.soywiz.klock.days
import com.soywiz.klock.seconds
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.syneren.eshop.entity.time.PickupTime

@Serializable(ExactDateSerializer::class)
data class ExactDate(
    val startDate: Long,
    val endDate: Long? = null,
    override val times: List<TimeEntry>
) : TimesProvider {

    val timeSlots: List<PickupTime>
        get() = TimesMapper.mapTimeSlots(this)

    @Transient
    private val startTime = startDate.seconds

    /**
     * For example, an endDate equal to startDate plus 86400 makes the loop check two days.
     */
    @Transient
    private val endTime = endDate?.let { it.toDouble().seconds } ?: startTime

    val schedule: List<Day>
        get() {
            val days = mutableListOf<Day>()

            var currDate = startTime
            while ((currDate) in startTime..endTime) {

                val areaReceivingDay =
                    ReceivingTimeFilter.filterReceivingTimes(
                        currDate,
                        timeSlots
                    )

                if (areaReceivingDay.isNotEmpty()) {
                    days += Day(
                        daySpan = currDate,
                        receivingTimes = areaReceivingDay
                    )
                }

                currDate += 1.days
            }

            return days
        }
}
