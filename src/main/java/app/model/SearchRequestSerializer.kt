/*
 * Reads and writes SearchRequest as a structure of nine optional, nullable elements. The
 * descriptor fixes the index of each element, and the deserialize, serialize and childSerializers
 * members must use the same indices and serializers. Decoding takes one of two paths: a sequential
 * read of all elements, or an index loop. Each path marks the elements it read in its own bit
 * mask. The mask that was filled goes to the constructor together with the nine values. Encoding
 * always writes all nine elements, including those that are null.
 */
package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl

@OptIn(InternalSerializationApi::class)
object SearchRequestSerializer : GeneratedSerializer<SearchRequest> {

    /**
     * The true flag marks every element optional, so input may omit any of them. Indices run from
     * filter=0 to only=8.
     */
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.sl.summer.model.SLSearchRequest", this).apply {
            addElement("filter", true)
            addElement("limit", true)
            addElement("offset", true)
            addElement("order", true)
            addElement("orderBy", true)
            addElement("orderFilter", true)
            addElement("query", true)
            addElement("aggregations", true)
            addElement("only", true )
        }

    override fun deserialize(decoder: Decoder): SearchRequest {
        val composite = decoder.beginStructure(descriptor)
        // segmentMask0 is filled only on the READ_ALL path and bitMask0 only in the loop, so
        // exactly one of them is non-zero once any element is read.
        var segmentMask0 = 0
        var bitMask0 = 0
        var filter: SearchFilter? = null
        var limit: Long? = null
        var offset: Long? = null
        var order: SearchOrder? = null
        var orderBy: String? = null
        var orderFilter: SearchFilter? = null
        var query: String? = null
        var aggregations: List<Aggregation>? = null
        var only: List<String>? = null
        var index: Int
        var elementIndex = composite.decodeElementIndex(descriptor)
        // With READ_ALL the format delivers every element in descriptor order, so each one is
        // decoded directly and all nine bits are set, giving 511.
        if (elementIndex == CompositeDecoder.READ_ALL) {
            filter = composite.decodeNullableSerializableElement(descriptor, 0, SearchFilter.serializer().nullable)
            segmentMask0 = segmentMask0 or 1
            limit = composite.decodeNullableSerializableElement(descriptor, 1, Long.serializer().nullable)
            segmentMask0 = segmentMask0 or 2
            offset = composite.decodeNullableSerializableElement(descriptor, 2, Long.serializer().nullable)
            segmentMask0 = segmentMask0 or 4
            order = composite.decodeNullableSerializableElement(descriptor, 3, SearchOrderSerializer.nullable)
            segmentMask0 = segmentMask0 or 8
            orderBy = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable)
            segmentMask0 = segmentMask0 or 16
            orderFilter = composite.decodeNullableSerializableElement(descriptor, 5, SearchFilter.serializer().nullable)
            segmentMask0 = segmentMask0 or 32
            query = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer().nullable)
            segmentMask0 = segmentMask0 or 64
            // Lists are decoded through ArrayListSerializer wrapped as nullable, so an explicit
            // null yields a null list, not an empty one.
            aggregations = composite.decodeNullableSerializableElement(descriptor, 7, ArrayListSerializer(
                Aggregation.serializer()).nullable)
            segmentMask0 = segmentMask0 or 128
            only = composite.decodeNullableSerializableElement(descriptor, 8, ArrayListSerializer(
                String.serializer()).nullable)
            segmentMask0 = segmentMask0 or 256
        } else {
            // Reads elements in whatever order the input gives them until READ_DONE; each case
            // sets the bit for its index.
            while (true) {
                index = elementIndex
                when (index) {
                    0 -> {
                        // The update call receives the value read so far for this index, so a key
                        // that appears twice is decoded with the earlier result in hand.
                        filter = composite.updateNullableSerializableElement(descriptor, 0, SearchFilter.serializer().nullable, filter)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        limit = composite.updateNullableSerializableElement(descriptor, 1, Long.serializer().nullable, limit)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        offset = composite.updateNullableSerializableElement(descriptor, 2, Long.serializer().nullable, offset)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        order = composite.updateNullableSerializableElement(descriptor, 3, SearchOrderSerializer.nullable, order)
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        orderBy = composite.updateNullableSerializableElement(descriptor, 4, String.serializer().nullable, orderBy)
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {
                        orderFilter = composite.updateNullableSerializableElement(descriptor, 5, SearchFilter.serializer().nullable, orderFilter)
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {
                        query = composite.updateNullableSerializableElement(descriptor, 6, String.serializer().nullable, query)
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {
                        aggregations = composite.updateNullableSerializableElement(descriptor, 7, ArrayListSerializer(
                            Aggregation.serializer()).nullable, aggregations)
                        bitMask0 = bitMask0 or 128
                    }
                    8 -> {
                        only = composite.updateNullableSerializableElement(descriptor, 8, ArrayListSerializer(
                            String.serializer()).nullable, only)
                        bitMask0 = bitMask0 or 256
                    }
                    // READ_DONE ends the loop; any index outside 0 to 8 throws
                    // UnknownFieldException.
                    CompositeDecoder.READ_DONE -> break
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
                elementIndex = composite.decodeElementIndex(descriptor)
            }
        }
        composite.endStructure(descriptor)
        // Chooses segmentMask0 when it is non-zero, otherwise bitMask0. For example, input with
        // only limit and query gives bitMask0 = 2 or 64 = 66, while a READ_ALL decode passes 511.
        // If no element was read, both masks are 0 and 0 is passed.
        return SearchRequest(
            if (segmentMask0 == 0) bitMask0 else segmentMask0,
            filter,
            limit,
            offset,
            order,
            orderBy,
            orderFilter,
            query,
            aggregations,
            only,
            null
        )
    }

    /**
     * Writes all nine elements in index order even when a value is null.
     * encodeNullableSerializableElement takes the plain serializers here because it handles null
     * itself.
     */
    override fun serialize(encoder: Encoder, value: SearchRequest) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, SearchFilter.serializer(), value.filter)
        composite.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.limit)
        composite.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.offset)
        composite.encodeNullableSerializableElement(descriptor, 3, SearchOrderSerializer, value.order)
        composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.orderBy)
        composite.encodeNullableSerializableElement(descriptor, 5, SearchFilter.serializer(), value.orderFilter)
        composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.query)
        composite.encodeNullableSerializableElement(descriptor, 7, ArrayListSerializer(Aggregation.serializer()),
            value.aggregations)
        composite.encodeNullableSerializableElement(descriptor, 8, ArrayListSerializer(String.serializer()),
            value.only)
        composite.endStructure(descriptor)
    }

    /**
     * Order must match the descriptor indices 0 to 8, and each entry is nullable, as in
     * deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            SearchFilter.serializer().nullable,
            Long.serializer().nullable,
            Long.serializer().nullable,
        SearchOrderSerializer.nullable,
        String.serializer().nullable,
        SearchFilter.serializer().nullable,
        String.serializer().nullable,
        ArrayListSerializer(Aggregation.serializer()).nullable,
        ArrayListSerializer(String.serializer()).nullable)
      }
}
