package ru.syneren.eshop.domain.shop

import com.soywiz.klock.TimeSpan
import kotlinx.serialization.KSerializer

/**
 * A pickup window within a day: offsets from the start of the day; endSpan may be absent.
 */
data class PickupTime(
    val startSpan: TimeSpan,
    val endSpan: TimeSpan?
) {
    companion object {
        fun serializer(): KSerializer<PickupTime> = PickupTimeSerializer
    }
}
