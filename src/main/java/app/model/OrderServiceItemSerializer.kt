/*
 * Serializes a service item by hand, treating all seven elements as optional. While reading, the
 * six string elements go into an array indexed by element position, and price is kept in a
 * separate Double. The item is then built from these values. Writing uses a local helper for the
 * strings, and any null element is skipped unless the format asks for defaults.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.nullable

/**
 * Reads and writes an OrderServiceItem; every element is optional.
 */
object OrderServiceItemSerializer : KSerializer<OrderServiceItem> {
    /**
     * The indices are description 0, id 1, image 2, name 3, price 4, remoteId 5, serviceId 6.
     * Every element is flagged optional.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLOrderServiceItem").apply {
        addElement("description", true)
        addElement("id", true)
        addElement("image", true)
        addElement("name", true)
        addElement("price", true)
        addElement("remoteId", true)
        addElement("serviceId", true)
    }

    override fun deserialize(decoder: Decoder): OrderServiceItem {
        val input = decoder.beginStructure(descriptor)
        // The array is sized to the element count so an element index can be used as the slot.
        // Slot 4 stays unused because price is stored separately.
        val strings = arrayOfNulls<String>(7)
        var price: Double? = null
        fun readElement(i: Int) {
            when (i) {
                // Each string element may be missing or explicitly null, and either case leaves
                // its slot null.
                0, 1, 2, 3, 5, 6 -> strings[i] = input.decodeNullableSerializableElement(descriptor, i, StringSerializer.nullable)
                4 -> price = input.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer.nullable)
                else -> throw UnknownFieldException(i)
            }
        }
        // Reads elements until READ_DONE, in whatever order the decoder gives them. An index not
        // handled by readElement throws UnknownFieldException.
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                CompositeDecoder.READ_ALL -> {
                    // With READ_ALL, all seven elements are read in index order, and then the loop
                    // stops.
                    for (index in 0 until 7) readElement(index)
                    break@loop
                }
                else -> readElement(i)
            }
        }
        input.endStructure(descriptor)
        // The constructor arguments follow element order, with price taking position 4 between
        // name (strings[3]) and remoteId (strings[5]).
        return OrderServiceItem(strings[0], strings[1], strings[2], strings[3], price, strings[5], strings[6])
    }

    override fun serialize(encoder: Encoder, obj: OrderServiceItem) {
        val output = encoder.beginStructure(descriptor)
        // Writes one string element, skipping it when null unless the format requests defaults.
        // The index passed in must match the descriptor.
        fun writeString(i: Int, value: String?) {
            if (value != null || output.shouldEncodeElementDefault(descriptor, i)) {
                output.encodeNullableSerializableElement(descriptor, i, StringSerializer, value)
            }
        }
        writeString(0, obj.description)
        writeString(1, obj.id)
        writeString(2, obj.image)
        writeString(3, obj.name)
        // price needs DoubleSerializer, so it is handled outside the string helper.
        if (obj.price != null || output.shouldEncodeElementDefault(descriptor, 4)) {
            output.encodeNullableSerializableElement(descriptor, 4, DoubleSerializer, obj.price)
        }
        writeString(5, obj.remoteId)
        writeString(6, obj.serviceId)
        output.endStructure(descriptor)
    }
}
