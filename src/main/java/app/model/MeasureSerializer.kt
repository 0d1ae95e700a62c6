/*
 * Maps each Measure entry to a short lowercase string code and back, so a measure travels as a
 * plain string rather than as a structured object. serialize and deserialize must list the same
 * eight pairs.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder

object MeasureSerializer : KSerializer<Measure> {
    /**
     * Reusing the String descriptor tells formats that this value is a primitive string, which
     * matches the single encodeString and decodeString calls below.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Measure) {
        // This when covers every Measure entry, so a new entry will not compile here until it
        // gets a code.
        val serialized = when (value) {
            Measure.U -> "u"
            Measure.KG -> "kg"
            Measure.GM -> "gm"
            Measure.LIT -> "lit"
            Measure.MLIT -> "mlit"
            Measure.SEC -> "sec"
            Measure.DAY -> "day"
            Measure.HOUR -> "hour"
        }

        encoder.encodeString(serialized)
    }

    override fun deserialize(decoder: Decoder): Measure {
        val serialized = decoder.decodeString()

        // Matching is exact and case-sensitive, so "KG" or " kg" reaches the else branch and
        // throws.
        return when (serialized) {
            "u" -> Measure.U
            "gm" -> Measure.GM
            "kg" -> Measure.KG
            "day" -> Measure.DAY
            "lit" -> Measure.LIT
            "sec" -> Measure.SEC
            "hour" -> Measure.HOUR
            "mlit" -> Measure.MLIT
            else -> throw IllegalArgumentException("SLOrderItem.Measure can not be $serialized")
        }
    }
}
