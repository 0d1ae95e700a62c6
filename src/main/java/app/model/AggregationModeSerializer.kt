/*
 * Converts AggregationMode to and from a lowercase string, with one fixed string for each of the
 * five constants.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.StringDescriptor

object AggregationModeSerializer : KSerializer<AggregationMode> {
    override val descriptor: SerialDescriptor = StringDescriptor

    /**
     * A string outside the five listed ones throws IllegalArgumentException. This includes other
     * casings such as "AVG".
     */
    override fun deserialize(input: Decoder): AggregationMode {
        val value = input.decodeString()
        return when (value) {
            "avg" -> AggregationMode.AVG
            "max" -> AggregationMode.MAX
            "min" -> AggregationMode.MIN
            "sum" -> AggregationMode.SUM
            "terms" -> AggregationMode.TERMS
            else -> throw IllegalArgumentException("SLAggregation.Mode can not be $value")
        }
    }

    override fun serialize(output: Encoder, obj: AggregationMode) {
        // The when is used as an expression over the enum, so it must be exhaustive. A new
        // constant fails to compile here until it gets a string, which must also be added to
        // deserialize.
        output.encodeString(
            when (obj) {
                AggregationMode.SUM -> "sum"
                AggregationMode.MIN -> "min"
                AggregationMode.AVG -> "avg"
                AggregationMode.MAX -> "max"
                AggregationMode.TERMS -> "terms"
            }
        )
    }
}
