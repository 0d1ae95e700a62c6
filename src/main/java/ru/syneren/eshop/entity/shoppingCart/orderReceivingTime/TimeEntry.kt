package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import com.soywiz.klock.seconds
import kotlinx.serialization.Serializable
import ru.syneren.eshop.entity.time.PickupTime

/**
 * One receiving slot of a day: start and end are seconds from midnight; end may be absent.
 */
@Serializable(with = TimeEntrySerializer::class)
data class TimeEntry(
    val start: Int,
    val end: Int? = null
) {
    fun toPickupTime(): PickupTime = PickupTime(
        startSpan = start.seconds,
        endSpan = end?.seconds
    )
}
