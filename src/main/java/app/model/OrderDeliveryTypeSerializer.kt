/*
 * Maps each delivery type to the lowercase string "undefined", "pickup" or "delivery" and back,
 * encoded as a primitive string rather than a structure.
 */
package app.model

import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.StringDescriptor

object OrderDeliveryTypeSerializer : KSerializer<OrderDeliveryType> {
    override val descriptor: SerialDescriptor = StringDescriptor

    override fun serialize(output: Encoder, obj: OrderDeliveryType) {
        val schemaValue = when (obj) {
            OrderDeliveryType.UNDEFINED -> "undefined"
            OrderDeliveryType.PICKUP -> "pickup"
            OrderDeliveryType.DELIVERY -> "delivery"
        }
        return output.encodeString(schemaValue)
    }

    override fun deserialize(input: Decoder): OrderDeliveryType {
        val encodedValue = input.decodeString()
        // Any other text, including differently cased names such as "Pickup", throws
        // IllegalArgumentException rather than falling back to UNDEFINED.
        return when (encodedValue) {
            "undefined" -> OrderDeliveryType.UNDEFINED
            "pickup" -> OrderDeliveryType.PICKUP
            "delivery" -> OrderDeliveryType.DELIVERY
            else -> throw IllegalArgumentException("SLOrderDelivery.Typ can not be $encodedValue")
        }
    }
}
