/*
 * Holds a receiving window as time offsets, adding the day offset to the start and to the optional
 * end.
 */
package ru.syneren.eshop.domain.entity

import com.soywiz.klock.TimeSpan

data class ReceivingTime(
    val daySpan: TimeSpan,
    val startSpan: TimeSpan,
    val endSpan: TimeSpan?
) {

    val duration: TimeSpan = daySpan + startSpan

    // Null when there is no endSpan
    val endTime: TimeSpan? = endSpan?.let { daySpan + it }

    companion object
}
