package ru.syneren.eshop.domain.schedule

import app.model.WorkSchedule
import com.soywiz.klock.DateTime
import com.soywiz.klock.DayOfWeek

/**
 * Reads a shop's week schedule.
 */
object ScheduleUtils {
    /**
     * The hours of today by the device's calendar, null on a day off.
     */
    fun currentDayHours(schedule: WorkSchedule): DayHours? {
        val day = when (DateTime.nowLocal().dayOfWeek) {
            DayOfWeek.Monday -> schedule.mo
            DayOfWeek.Tuesday -> schedule.tu
            DayOfWeek.Wednesday -> schedule.we
            DayOfWeek.Thursday -> schedule.th
            DayOfWeek.Friday -> schedule.fr
            DayOfWeek.Saturday -> schedule.sa
            DayOfWeek.Sunday -> schedule.su
        }
        return day?.let { DayHours(it.begin, it.end) }
    }
}

/**
 * Opening and closing time of a day, in seconds from its midnight.
 */
data class DayHours(
    val startTime: Long,
    val endTime: Long
)
