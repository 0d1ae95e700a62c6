package ru.syneren.eshop.ui.utils

import app.model.WorkSchedule
import com.soywiz.klock.e_2
import com.soywiz.klock.f_2
import com.soywiz.klock.i
import ru.syneren.eshop.domain.schedule.ScheduleUtils

/**
 * Returns null when there are no hours for the current day.
 */
fun WorkSchedule.formatTimeRange(): String? {
    val schedule = ScheduleUtils.currentDayHours(this)
    return if (schedule != null) {
        val formatter = e_2.a.a("HH:mm")
        // Multiplies with a Long so large values cannot overflow Int. For example, 32400 becomes
        // 32400000.
        val start = i.b.b(schedule.startTime * 1000L)
        val end = i.b.b(schedule.endTime * 1000L)

        f_2.b(formatter, start) + " - " + f_2.b(formatter, end)
    } else null
}
