/*
 * Maps TransactionStatus to and from fixed strings. Its descriptor is the String descriptor, so a
 * status appears in the output as a plain string value, not as a structure. Each enum constant has
 * exactly one spelling, and deserialize accepts only those six spellings.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder

object OrderPaymentStatusSerializer : KSerializer<TransactionStatus> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: TransactionStatus) {
        // The when has no else branch, so adding a TransactionStatus constant stops compilation
        // until it gets a string here.
        val s = when (value) {

            TransactionStatus.APPROVED -> "approved"
            TransactionStatus.DEPOSITED -> "deposited"
            TransactionStatus.REVERSED -> "reversed"
            TransactionStatus.REFUNDED -> "refunded"
            TransactionStatus.DECLINEDBYTIMEOUT -> "declinedByTimeout"
            TransactionStatus.NONE -> "none"
        }

        encoder.encodeString(s)
    }

    override fun deserialize(decoder: Decoder): TransactionStatus {
        // Matching is exact and case-sensitive: "declinedByTimeout" gives DECLINEDBYTIMEOUT, but
        // "DECLINEDBYTIMEOUT" throws IllegalArgumentException.
        return when (val s = decoder.decodeString()) {
            "deposited" -> TransactionStatus.DEPOSITED
            "refunded" -> TransactionStatus.REFUNDED
            "reversed" -> TransactionStatus.REVERSED
            "none" -> TransactionStatus.NONE
            "declinedByTimeout" -> TransactionStatus.DECLINEDBYTIMEOUT
            "approved" -> TransactionStatus.APPROVED
            else -> throw IllegalArgumentException("SLOrderPayment.Status can not be $s")
        }
    }
}
