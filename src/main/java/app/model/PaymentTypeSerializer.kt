/*
 * Maps each PaymentType to a single string and back, and reuses the String descriptor so formats
 * see a plain string value.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder

object PaymentTypeSerializer : KSerializer<PaymentType> {
    override val descriptor: SerialDescriptor =
        String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: PaymentType) {
        // The when is used as an expression and must cover every constant, so adding an enum
        // constant fails compilation here until it is given a string.
        val stringValue = when (value) {
            PaymentType.CASH -> "cash"
            PaymentType.CARD -> "card"
            PaymentType.CARDONDELIVERY -> "cardOnDelivery"
        }
        return encoder.encodeString(stringValue)
    }

    override fun deserialize(decoder: Decoder): PaymentType {
        // Matching is exact and case-sensitive: "cardOnDelivery" yields CARDONDELIVERY, while
        // "CARD" or "cardondelivery" throws IllegalArgumentException.
        return when (val type = decoder.decodeString()) {
            "card" -> PaymentType.CARD
            "cash" -> PaymentType.CASH
            "cardOnDelivery" -> PaymentType.CARDONDELIVERY
            else -> throw IllegalArgumentException("SLOrderWithRelations.PaymentType can not be $type")
        }
    }
}
