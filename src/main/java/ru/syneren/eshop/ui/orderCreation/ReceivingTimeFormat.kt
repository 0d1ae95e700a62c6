package ru.syneren.eshop.ui.orderCreation

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan
import com.soywiz.klock.format
import ru.syneren.eshop.domain.entity.ReceivingTime
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.CustomString
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.Day
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.ReceivingTimeBase

/**
 * How receiving dates and times read: a day as its date, a custom string as it is, a time as its
 * start and end of the day.
 */
object ReceivingTimeFormat {
    private val dayFormat = DateFormat("dd.MM.yyyy")

    fun formatDate(date: ReceivingTimeBase): String = when (date) {
        is Day -> dayFormat.format(DateTime.fromUnix(date.daySpan.millisecondsLong))
        is CustomString -> date.value
    }

    fun formatTime(time: ReceivingTime): String = listOfNotNull(time.startSpan, time.endSpan).joinToString(" – ") { clock(it) }

    private fun clock(span: TimeSpan): String {
        val minutes = span.minutes.toInt()
        return "%02d:%02d".format(minutes / 60, minutes % 60)
    }
}
