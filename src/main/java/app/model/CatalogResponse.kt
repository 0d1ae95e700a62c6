/*
 * Models one page of catalog items, with the total count and aggregations kept as raw JSON.
 * writeSelf writes elements 0 to 2 (aggregations, count, results) and skips nulls unless the
 * encoder asks for defaults.
 */
package app.model

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

/**
 * One page of catalog items; aggregations stays raw JSON.
 */
@Serializable(with = CatalogResponseSerializer::class)
data class CatalogResponse(
    val aggregations: JsonElement? = null,
    val count: Int? = null,
    val results: List<CatalogItemWithRemains>? = null
) {
    companion object {
        /**
         * Returns the shared CatalogResponseSerializer object.
         */
        fun serializer(): KSerializer<CatalogResponse> = CatalogResponseSerializer

        /**
         * Element indices 0, 1 and 2 must match serialDesc's order: aggregations, count, results.
         */
        fun writeSelf(self: CatalogResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // When aggregations is null and defaults are off, the element is left out entirely.
            if (self.aggregations != null || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, JsonElementSerializer, self.aggregations)
            }
            if (self.count != null || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer, self.count)
            }
            if (self.results != null || output.shouldEncodeElementDefault(serialDesc, 2)) {
                // Each list entry is written with CatalogItemWithRemainsSerializer.
                output.encodeNullableSerializableElement(serialDesc, 2, ArrayListSerializer(CatalogItemWithRemainsSerializer), self.results)
            }
        }
    }
}
