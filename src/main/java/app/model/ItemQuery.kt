/*
 * Models a shop search request with eight optional fields and writes it element by element in a
 * fixed index order. When the serializer reads a request, it uses the secondary constructor, which
 * takes a bitmask `seen` with one bit per element index. A clear bit forces that field to null
 * whatever value was passed. For example, seen = 5 sets bits 1 and 4, so only catalogItemIds and
 * limit are kept. The companion's writeSelf writes the fields at indices 0 to 7, matching the
 * order of the bitmask bits. The file-wide suppression lets this code compile against library
 * declarations that are deprecated at error level.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.model

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationConstructorMarker
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

/**
 * Searches shops that hold the given catalog items, inside a rectangle or a group. Every field is
 * optional.
 */
@Serializable(with = ShopsSearchSerializer::class)
data class ItemQuery(
    val catalogItemIds: List<String>? = null,
    val group: String? = null,
    val limit: Long? = null,
    val offset: Long? = null,
    val order: SortOrder? = null,
    val orderBy: String? = null,
    val query: JsonElement? = null,
    val rectangle: Rectangle? = null
) {
    // Used by the serializer; each bit of seen marks an element that was read
    constructor(
        seen: Int,
        catalogItemIds: List<String>?,
        group: String?,
        limit: Long?,
        offset: Long?,
        order: SortOrder?,
        orderBy: String?,
        query: JsonElement?,
        rectangle: Rectangle?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        if ((seen and 1) != 0) catalogItemIds else null,
        if ((seen and 2) != 0) group else null,
        if ((seen and 4) != 0) limit else null,
        if ((seen and 8) != 0) offset else null,
        if ((seen and 16) != 0) order else null,
        if ((seen and 32) != 0) orderBy else null,
        if ((seen and 64) != 0) query else null,
        if ((seen and 128) != 0) rectangle else null
    )

    companion object {
        // Writes each element only if it is non-null or the format asks for default values through
        // shouldEncodeElementDefault, so null fields normally leave no key at all. The caller must
        // open the structure with serialDesc before this call and close it afterwards, because
        // writeSelf writes elements only. Each index passed here must match the element position
        // in serialDesc.
        fun writeSelf(self: ItemQuery, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // With limit = null and defaults not requested, the limit key is skipped. When the
            // format does request defaults, an explicit null is written for it instead.
            if (self.catalogItemIds != null || output.shouldEncodeElementDefault(serialDesc, 0)) {
                // A new list serializer is built on every call, and each id in the list is written
                // as a string.
                output.encodeNullableSerializableElement(serialDesc, 0, ArrayListSerializer(StringSerializer), self.catalogItemIds)
            }
            if (self.group != null || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.group)
            }
            if (self.limit != null || output.shouldEncodeElementDefault(serialDesc, 2)) {
                output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer, self.limit)
            }
            if (self.offset != null || output.shouldEncodeElementDefault(serialDesc, 3)) {
                output.encodeNullableSerializableElement(serialDesc, 3, LongSerializer, self.offset)
            }
            if (self.order != null || output.shouldEncodeElementDefault(serialDesc, 4)) {
                // SortOrderSerializer writes the order as the bare string "ASC" or "DESC".
                output.encodeNullableSerializableElement(serialDesc, 4, SortOrderSerializer, self.order)
            }
            if (self.orderBy != null || output.shouldEncodeElementDefault(serialDesc, 5)) {
                output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.orderBy)
            }
            if (self.query != null || output.shouldEncodeElementDefault(serialDesc, 6)) {
                // The free-form query JSON is passed through unchanged as a JSON element.
                output.encodeNullableSerializableElement(serialDesc, 6, JsonElementSerializer, self.query)
            }
            if (self.rectangle != null || output.shouldEncodeElementDefault(serialDesc, 7)) {
                // RectangleSerializer requires both corners, so a non-null rectangle must have its
                // two points set.
                output.encodeNullableSerializableElement(serialDesc, 7, RectangleSerializer, self.rectangle)
            }
        }
    }
}
