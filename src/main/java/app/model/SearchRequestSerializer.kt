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

/**
 * Element indices 0 to 8 are shared by descriptor, deserialize, serialize and childSerializers, so
 * reordering or adding an element means changing all four together.
 */
@OptIn(InternalSerializationApi::class)
object SearchRequestSerializer : GeneratedSerializer<SearchRequest> {

    /**
     * All nine elements are optional, so an empty object decodes with every slot null and a mask
     * of 0.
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
        var segmentMask0 = 0
        var bitMask0 = 0
        var obj0: SearchFilter? = null
        var obj1: Long? = null
        var obj2: Long? = null
        var obj3: SearchOrder? = null
        var obj4: String? = null
        var obj5: SearchFilter? = null
        var obj6: String? = null
        var obj7: List<Aggregation>? = null
        var obj8: List<String>? = null
        var index: Int
        // Only formats that write every element in order take this branch, so all nine are read
        // once and the mask ends at 511 (1+2+...+256).
        var elementIndex = composite.decodeElementIndex(descriptor)
        if (elementIndex == CompositeDecoder.READ_ALL) {
            obj0 = composite.decodeNullableSerializableElement(descriptor, 0, SearchFilter.serializer().nullable)
            segmentMask0 = segmentMask0 or 1
            obj1 = composite.decodeNullableSerializableElement(descriptor, 1, Long.serializer().nullable)
            segmentMask0 = segmentMask0 or 2
            obj2 = composite.decodeNullableSerializableElement(descriptor, 2, Long.serializer().nullable)
            segmentMask0 = segmentMask0 or 4
            obj3 = composite.decodeNullableSerializableElement(descriptor, 3, SearchOrderSerializer.nullable)
            segmentMask0 = segmentMask0 or 8
            obj4 = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable)
            segmentMask0 = segmentMask0 or 16
            obj5 = composite.decodeNullableSerializableElement(descriptor, 5, SearchFilter.serializer().nullable)
            segmentMask0 = segmentMask0 or 32
            obj6 = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer().nullable)
            segmentMask0 = segmentMask0 or 64
            obj7 = composite.decodeNullableSerializableElement(descriptor, 7, ArrayListSerializer(
                Aggregation.serializer()).nullable)
            segmentMask0 = segmentMask0 or 128
            obj8 = composite.decodeNullableSerializableElement(descriptor, 8, ArrayListSerializer(
                String.serializer()).nullable)
            segmentMask0 = segmentMask0 or 256
        } else {
            // Keys may come in any order and any subset. Each read passes the value read so far,
            // so a repeated key is decoded against it. E.g. only limit and query give 2 | 64 = 66.
            while (true) {
                index = elementIndex
                when (index) {
                    0 -> {
                        obj0 = composite.updateNullableSerializableElement(descriptor, 0, SearchFilter.serializer().nullable, obj0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        obj1 = composite.updateNullableSerializableElement(descriptor, 1, Long.serializer().nullable, obj1)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        obj2 = composite.updateNullableSerializableElement(descriptor, 2, Long.serializer().nullable, obj2)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        obj3 = composite.updateNullableSerializableElement(descriptor, 3, SearchOrderSerializer.nullable, obj3)
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        obj4 = composite.updateNullableSerializableElement(descriptor, 4, String.serializer().nullable, obj4)
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {
                        obj5 = composite.updateNullableSerializableElement(descriptor, 5, SearchFilter.serializer().nullable, obj5)
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {
                        obj6 = composite.updateNullableSerializableElement(descriptor, 6, String.serializer().nullable, obj6)
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {
                        obj7 = composite.updateNullableSerializableElement(descriptor, 7, ArrayListSerializer(
                            Aggregation.serializer()).nullable, obj7)
                        bitMask0 = bitMask0 or 128
                    }
                    8 -> {
                        obj8 = composite.updateNullableSerializableElement(descriptor, 8, ArrayListSerializer(
                            String.serializer()).nullable, obj8)
                        bitMask0 = bitMask0 or 256
                    }
                    // An index outside 0 to 8 throws rather than being skipped; skipping unknown
                    // keys is left to the format's own settings.
                    CompositeDecoder.READ_DONE -> break
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
                elementIndex = composite.decodeElementIndex(descriptor)
            }
        }
        composite.endStructure(descriptor)
        // segmentMask0 stays 0 in the loop branch and bitMask0 stays 0 in the sequential one, so
        // this picks whichever branch ran. Bit n of the mask stands for element n, so its order
        // must match the descriptor.
        return SearchRequest(
            if (segmentMask0 == 0) bitMask0 else segmentMask0,
            obj0,
            obj1,
            obj2,
            obj3,
            obj4,
            obj5,
            obj6,
            obj7,
            obj8,
            null
        )
    }

    /**
     * All nine elements are written in index order, nulls included; whether a null key shows in
     * output depends on the encoder.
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
     * Same order as the descriptor; every entry is nullable because every element may hold null.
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
