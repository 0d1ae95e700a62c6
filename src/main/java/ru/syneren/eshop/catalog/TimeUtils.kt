package ru.syneren.eshop.catalog

import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan
import com.soywiz.klock.milliseconds

/**
 * Dates are local wall-clock times; a timestamp is the span from the epoch to the start of its day.
 */
object TimeUtils {
    fun now(): DateTime = DateTime.now().local.local

    fun toSpan(dateTime: DateTime): TimeSpan = dateTime.unixMillis.milliseconds

    fun toTimestamp(dateTime: DateTime): TimeSpan = toSpan(dateTime.dateDayStart)

    fun checkDate(date: TimeSpan) {
        check(!date.milliseconds.isNaN()) { "date can not be $date" }
    }
}
