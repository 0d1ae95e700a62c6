package app.model

import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.StringDescriptor

object OrderSerializer : KSerializer<SLQueryShopsSearch.Order> {
    /**
     * Encoded as a bare string rather than a structure, so the value appears as "ASC" or "DESC".
     */
    override val descriptor: SerialDescriptor
        get() = StringDescriptor

    override fun deserialize(decoder: Decoder): SLQueryShopsSearch.Order {
        // Matching is exact and case-sensitive; any other string throws IllegalArgumentException.
        return when (decoder.decodeString()) {
            "ASC" -> SLQueryShopsSearch.Order.ASC
            "DESC" -> SLQueryShopsSearch.Order.DESC
            else -> throw IllegalArgumentException("SLQueryShopsSearch.Order can not be $decoder")
        }
    }

    override fun serialize(encoder: Encoder, value: SLQueryShopsSearch.Order) {
        encoder.encodeString(
            when (value) {
                SLQueryShopsSearch.Order.ASC -> "ASC"
                SLQueryShopsSearch.Order.DESC -> "DESC"
            }
        )
    }
}
