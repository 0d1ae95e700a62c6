/*
 * Converts SortOrder values to and from the plain strings ASC and DESC, treating each value as a
 * single string element.
 */
package app.model

import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.StringDescriptor

object SortOrderSerializer : KSerializer<SortOrder> {
    override val descriptor: SerialDescriptor
        get() = StringDescriptor

    /**
     * Matching is exact and case-sensitive, so any other string, such as asc, throws
     * IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): SortOrder {
        return when (val value = decoder.decodeString()) {
            "ASC" -> SortOrder.ASC
            "DESC" -> SortOrder.DESC
            else -> throw IllegalArgumentException("SLQueryShopsSearch.Order can not be $value")
        }
    }

    /**
     * The when has no else branch, so ASC and DESC cover every SortOrder value, and encoding then
     * decoding returns the same value.
     */
    override fun serialize(encoder: Encoder, value: SortOrder) {
        encoder.encodeString(
            when (value) {
                SortOrder.ASC -> "ASC"
                SortOrder.DESC -> "DESC"
            }
        )
    }
}
