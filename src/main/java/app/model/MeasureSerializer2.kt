package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder

object MeasureSerializer2 : KSerializer<Measure2> {
    /**
     * The value is a bare string, so this reuses the String descriptor.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Measure2) {
        // This when covers every Measure2 entry, so a new entry will not compile here until it
        // gets a code.
        val serialized = when (value) {
            Measure2.U -> "u"
            Measure2.KG -> "kg"
            Measure2.GM -> "gm"
            Measure2.LIT -> "lit"
            Measure2.MLIT -> "mlit"
            Measure2.SEC -> "sec"
            Measure2.DAY -> "day"
            Measure2.HOUR -> "hour"
        }

        encoder.encodeString(serialized)
    }

    override fun deserialize(decoder: Decoder): Measure2 {
        val serialized = decoder.decodeString()

        // Matching is case-sensitive, so "KG" or any unlisted string throws
        // IllegalArgumentException.
        return when (serialized) {
            "u" -> Measure2.U
            "gm" -> Measure2.GM
            "kg" -> Measure2.KG
            "day" -> Measure2.DAY
            "lit" -> Measure2.LIT
            "sec" -> Measure2.SEC
            "hour" -> Measure2.HOUR
            "mlit" -> Measure2.MLIT
            else -> throw IllegalArgumentException("SLOrderItem.Measure can not be $serialized")
        }
    }
}
