/*
 * Produces the receiving days of a weekly schedule. The day codes are turned into weekdays once,
 * when the object is built. schedule then walks one day at a time from minDate to maxDate and
 * keeps a day only when its weekday is listed and ReceivingTimeFilter leaves some of the time
 * slots for it. minDate and maxDate come from IntervalUtils, offset from TimeUtils.now() by
 * minInterval and maxInterval days. They and timeSlots are getters, so each read recomputes them.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan
import com.soywiz.klock.days
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.syneren.eshop.entity.time.PickupTime
import ru.syneren.eshop.catalog.TimeUtils

@Serializable(ConstantDaySerializer::class)
data class ConstantDay(
    val daysOfWeek: List<String>,
    override val minInterval: Int = 0,
    override val maxInterval: Int,
    override val times: List<TimeEntry>
) : IntervalBounds, TimesProvider {

    @Transient
    private val days = daysOfWeek.map {
        when (it) {
            "mo" -> DayOfWeek.Monday
            "tu" -> DayOfWeek.Tuesday
            "we" -> DayOfWeek.Wednesday
            "th" -> DayOfWeek.Thursday
            "fr" -> DayOfWeek.Friday
            "sa" -> DayOfWeek.Saturday
            "su" -> DayOfWeek.Sunday
            else -> throw IllegalArgumentException("dayOfWeek can not be $it")
        }
    }
    val minDate: TimeSpan
        get() = IntervalUtils.computeMinDate(this)

    val maxDate: TimeSpan
        get() = IntervalUtils.computeMaxDate(this)

    val timeSlots: List<PickupTime>
        get() = TimesMapper.mapTimeSlots(this)

    val schedule: List<Day>
        get() {
            val days = mutableListOf<Day>()

            var currDate = minDate
            while ((currDate) in minDate..maxDate) {
                TimeUtils.checkDate(currDate)

                // The span is read as milliseconds since the epoch to find the weekday of the
                // current step.
                if (DateTime(currDate.milliseconds).dayOfWeek in this.days) {
                    val areaReceivingDay = ReceivingTimeFilter.filterReceivingTimes(currDate, timeSlots)

                    if (areaReceivingDay.isNotEmpty()) {
                        days += Day(
                            daySpan = currDate,
                            receivingTimes = areaReceivingDay
                        )
                    }
                }

                currDate += 1.days
            }

            return days
        }
}
