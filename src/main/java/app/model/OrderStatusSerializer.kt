/*
 * Maps OrderStatus to the lowercase form of its constant name and back. Through the String
 * descriptor, formats see it as a plain string.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.serializer

object OrderStatusSerializer : KSerializer<OrderStatus> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    override fun serialize(encoder: Encoder, value: OrderStatus) =
        encoder.encodeString(when (value) {
            OrderStatus.CART -> "cart"
            OrderStatus.CREATE -> "create"
            OrderStatus.CONFIRMED -> "confirmed"
            OrderStatus.AWAIT -> "await"
            OrderStatus.PAY -> "pay"
            OrderStatus.DELIVERY -> "delivery"
            OrderStatus.COMPLETE -> "complete"
            OrderStatus.CANCELLED -> "cancelled"
            OrderStatus.REJECTED -> "rejected"
        }
        )

    /**
     * Matching is exact and case-sensitive, so "Cart" or an unlisted value such as "shipped"
     * throws IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): OrderStatus = when(val input = decoder.decodeString()) {
        "cart" -> OrderStatus.CART
        "create" -> OrderStatus.CREATE
        "confirmed" -> OrderStatus.CONFIRMED
        "await" -> OrderStatus.AWAIT
        "pay" -> OrderStatus.PAY
        "delivery" -> OrderStatus.DELIVERY
        "complete" -> OrderStatus.COMPLETE
        "cancelled" -> OrderStatus.CANCELLED
        "rejected" -> OrderStatus.REJECTED
        else -> throw IllegalArgumentException("SLOrderWithRelations.Status can not be $input")
    }
}
