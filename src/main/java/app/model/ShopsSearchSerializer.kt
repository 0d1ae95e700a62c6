/*
 * Reads and writes ItemQuery as a structure of eight optional, nullable elements: catalog item
 * ids, group, limit, offset, sort order, sort field, a raw JSON query and a rectangle. deserialize
 * loops over element indices and decodes each element through one generic helper. It records the
 * seen indices in a bit mask and passes the mask and values to the ItemQuery constructor.
 * serialize delegates to ItemQuery.writeSelf. The descriptor order, the when cases and
 * childSerializers share indices 0 to 7.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

object ShopsSearchSerializer: GeneratedSerializer<ItemQuery> {
    /**
     * Element positions fix the indices 0..7 used in deserialize and childSerializers. Every
     * element is optional.
     */
    override val descriptor: SerialDescriptor = object: SerialClassDescImpl("ru.syneren.sl.summer.model.SLQueryShopsSearch", this@ShopsSearchSerializer) {
        init {
            addElement("catalogItemIds", isOptional = true)
            addElement("group", isOptional = true)
            addElement("limit", isOptional = true)
            addElement("offset", isOptional = true)
            addElement("order", isOptional = true)
            addElement("orderBy", isOptional = true)
            addElement("query", isOptional = true)
            addElement("rectangle", isOptional = true)
        }
    }
    override fun deserialize(decoder: Decoder): ItemQuery {
        return decoder.beginStructure(descriptor) .run {
            var catalogItemIds: List<String>? = null
            var group: String? = null
            var limit: Long? = null
            var offset: Long? = null
            var order: SortOrder? = null
            var orderBy: String? = null
            // The query stays an untyped JsonElement, so any JSON shape is kept exactly as read.
            var query: JsonElement? = null
            var rectangle: Rectangle? = null
            // Bit i marks element i as read. For example, reading only limit and offset gives
            // 0b1100, which is 12.
            var bitMask = 0

            loop@ while(true) {
                val index = decodeElementIndex(descriptor)
                // READ_ALL: every element follows in order, then the structure ends
                val indices = if (index == CompositeDecoder.READ_ALL) 0..7 else index..index
                for (i in indices) {
                    when(i) {
                        0 -> {
                            // A new ArrayListSerializer of strings is built on each read, and
                            // decodeElement wraps it as nullable.
                            catalogItemIds = decodeElement(descriptor, 0, ArrayListSerializer(StringSerializer), catalogItemIds, bitMask)
                            bitMask = bitMask or (1 shl 0)
                        }
                        1 -> {
                            group = decodeElement(descriptor, 1, StringSerializer, group, bitMask)
                            bitMask = bitMask or (1 shl 1)
                        }
                        2 -> {
                            limit = decodeElement(descriptor, 2, LongSerializer, limit, bitMask)
                            bitMask = bitMask or (1 shl 2)
                        }
                        3 -> {
                            offset = decodeElement(descriptor, 3, LongSerializer, offset, bitMask)
                            bitMask = bitMask or (1 shl 3)
                        }
                        4 -> {
                            order = decodeElement(descriptor, 4, SortOrderSerializer, order, bitMask)
                            bitMask = bitMask or (1 shl 4)
                        }
                        5 -> {
                            orderBy = decodeElement(descriptor, 5, StringSerializer, orderBy, bitMask)
                            bitMask = bitMask or (1 shl 5)
                        }
                        6 -> {
                            query = decodeElement(descriptor, 6, JsonElementSerializer, query, bitMask)
                            bitMask = bitMask or (1 shl 6)
                        }
                        7 -> {
                            rectangle = decodeElement(descriptor, 7, RectangleSerializer, rectangle, bitMask)
                            bitMask = bitMask or (1 shl 7)
                        }
                        // READ_DONE leaves the loop. Indices outside 0..7 throw
                        // UnknownFieldException.
                        CompositeDecoder.READ_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }

                // In READ_ALL mode, one pass over 0..7 has consumed every element, so decoding
                // stops here.
                if (index == CompositeDecoder.READ_ALL) break@loop
            }

            endStructure(descriptor)

            // The bit mask goes first, so the constructor learns which of the eight elements were
            // present. Elements never read stay null.
            ItemQuery(bitMask, catalogItemIds, group, limit, offset, order, orderBy, query, rectangle, null)
        }
    }

    // An element that was already read is updated, otherwise it is decoded anew
    private fun <T : Any> CompositeDecoder.decodeElement(desc: SerialDescriptor, index: Int, loader: KSerializer<T>, old: T?, bitMask: Int): T? {
        // A key seen a second time goes through updateNullableSerializableElement with the earlier
        // value; otherwise it is decoded fresh. Both paths wrap loader as nullable, so a JSON null
        // is accepted for every element.
        return if (((1 shl index) and bitMask) != 0) updateNullableSerializableElement(desc, index, loader.nullable, old)
        else decodeNullableSerializableElement(desc, index, loader.nullable)
    }

    /**
     * Element output comes from ItemQuery.writeSelf using this descriptor, so the written indices
     * match the ones deserialize expects.
     */
    override fun serialize(encoder: Encoder, obj: ItemQuery) {
        return encoder.beginStructure(descriptor).run {
            ItemQuery.writeSelf(obj, this, descriptor)
            endStructure(descriptor)
        }
    }

    /**
     * The order must match the descriptor, from the string list at index 0 through Rectangle at
     * index 7.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ArrayListSerializer(StringSerializer).nullable,
        StringSerializer.nullable,
        LongSerializer.nullable,
        LongSerializer.nullable,
        SortOrderSerializer.nullable,
        StringSerializer.nullable,
        JsonElementSerializer.nullable,
        RectangleSerializer.nullable
    )

}
