/*
 * Formats today's working hours from a WorkSchedule as "HH:mm - HH:mm", or returns null when
 * ScheduleUtils finds no hours for the current day.
 */
package ru.syneren.eshop.ui.utils

import app.model.WorkSchedule
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.format
import ru.syneren.eshop.domain.schedule.ScheduleUtils

fun WorkSchedule.formatTimeRange(): String? {
    val schedule = ScheduleUtils.currentDayHours(this)
    return if (schedule != null) {
        val formatter = DateFormat("HH:mm")
        // Times are in seconds, and times 1000 gives the milliseconds fromUnix takes, so 32400
        // shows as 09:00.
        val start = DateTime.fromUnix(schedule.startTime * 1000L)
        val end = DateTime.fromUnix(schedule.endTime * 1000L)

        formatter.format(start) + " - " + formatter.format(end)
    } else null
}
