/*
 * Free-text receiving-time option carrying a weight; as a ReceivingTimeBase subtype it always
 * reports no receiving times.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import kotlinx.serialization.Serializable
import ru.syneren.eshop.domain.entity.ReceivingTime

@Serializable
data class CustomString(
        val value: String,
        val weight: Int
) : ReceivingTimeBase() {
    override val receivingTimes: List<ReceivingTime>
        get() = emptyList()
}
