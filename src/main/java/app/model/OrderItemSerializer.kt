/*
 * Reads and writes OrderItem values with kotlinx.serialization as a structure of twelve optional,
 * nullable elements. The descriptor fixes each element's name and index, and childSerializers
 * gives the serializer for each index in that same order. deserialize walks the indices the
 * decoder reports, storing each value into a local, then calls the OrderItem constructor with all
 * twelve in descriptor order. Writing goes through OrderItem.writeSelf between beginStructure and
 * endStructure with this descriptor, so the indices it writes must agree with the ones read here.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable

object OrderItemSerializer : GeneratedSerializer<OrderItem>, KSerializer<OrderItem> {
    /**
     * The serial name string is what formats see, independent of the Kotlin class name. Each
     * element's position is the index used everywhere below, with catalogItemId at 0 and unit at
     * 11. Passing true marks each element optional, so input may leave any of them out.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLOrderItem", this).apply {
        this.addElement("catalogItemId", true)
        this.addElement("description", true)
        this.addElement("id", true)
        this.addElement("image", true)
        this.addElement("measure", true)
        this.addElement("name", true)
        this.addElement("oldPrice", true)
        this.addElement("price", true)
        this.addElement("quantity", true)
        this.addElement("remoteId", true)
        this.addElement("shopId", true)
        this.addElement("unit", true)
    }

    /**
     * Entry i is the serializer for element i of the descriptor. Measure at index 4 uses
     * MeasureSerializer, and the amounts at 6, 7, 8 and 11 use DoubleSerializer, all wrapped to
     * accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            makeNullable(StringSerializer),
            makeNullable(StringSerializer),
            makeNullable(StringSerializer),
            makeNullable(StringSerializer),
            makeNullable(MeasureSerializer),
            makeNullable(StringSerializer),
            makeNullable(DoubleSerializer),
            makeNullable(DoubleSerializer),
            makeNullable(DoubleSerializer),
            makeNullable(StringSerializer),
            makeNullable(StringSerializer),
            makeNullable(DoubleSerializer)
        )
    }

    /**
     * Every field starts as null, so an element absent from the input, or given an explicit null,
     * yields null in the result. Nothing is required, and an empty structure produces an OrderItem
     * with all twelve fields null.
     */
    override fun deserialize(decoder: Decoder): OrderItem {
        val descriptor: SerialDescriptor = this.descriptor
        // The composite decoder is closed with endStructure on the same descriptor once the loop
        // has finished.
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var catalogItemId: String? = null
        var description: String? = null
        var id: String? = null
        var image: String? = null
        var measure: Measure? = null
        var name: String? = null
        var oldPrice: Double? = null
        var price: Double? = null
        var quantity: Double? = null
        var remoteId: String? = null
        var shopId: String? = null
        var unit: Double? = null

        // Bit n is set once element n has been read; a repeated element is updated instead of decoded anew
        var readMask = 0

        // Each turn handles one element index in the order the input supplies them, so keys may
        // arrive in any order. For input holding price then name, the loop sees 7, then 5, then
        // READ_DONE.
        while (true) {
            val index = composite.decodeElementIndex(descriptor)
            // -1: no more elements
            if (index == CompositeDecoder.READ_DONE) {
                break
            }
            // -2: the format reads all elements in order
            val readAll = index == CompositeDecoder.READ_ALL
            // Any other negative code, or an index past 11, names an element this descriptor does
            // not have, and decoding stops with UnknownFieldException.
            if (!readAll && (index < 0 || index > 11)) {
                throw UnknownFieldException(index)
            }

            // Each block below stores one element. Under READ_ALL every block runs once, in index
            // order 0 to 11, so a sequential format must present the elements in exactly the
            // descriptor's order.
            if (readAll || index == 0) {
                catalogItemId = (
                    if (readMask and 1 != 0) {
                        // A second occurrence of the same element passes the value held so far to
                        // updateNullableSerializableElement, letting the decoder merge or replace
                        // it, rather than decoding from nothing.
                        composite.updateNullableSerializableElement(descriptor, 0, makeNullable(StringSerializer), catalogItemId)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 0, makeNullable(StringSerializer))
                    }
                    )
                // Bits by index run from 1 for catalogItemId to 2048 for unit, so after reading id
                // and price the mask is 4 + 128 = 132.
                readMask = readMask or 1
            }
            if (readAll || index == 1) {
                description = (
                    if (readMask and 2 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 1, makeNullable(StringSerializer), description)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 1, makeNullable(StringSerializer))
                    }
                    )
                readMask = readMask or 2
            }
            if (readAll || index == 2) {
                id = (
                    if (readMask and 4 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 2, makeNullable(StringSerializer), id)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 2, makeNullable(StringSerializer))
                    }
                    )
                readMask = readMask or 4
            }
            if (readAll || index == 3) {
                image = (
                    if (readMask and 8 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 3, makeNullable(StringSerializer), image)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 3, makeNullable(StringSerializer))
                    }
                    )
                readMask = readMask or 8
            }
            if (readAll || index == 4) {
                // Measure is the only element with its own model serializer; a repeated measure
                // key hands the earlier Measure to the update call.
                measure = (
                    if (readMask and 16 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 4, makeNullable(MeasureSerializer), measure)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 4, makeNullable(MeasureSerializer))
                    }
                    )
                readMask = readMask or 16
            }
            if (readAll || index == 5) {
                name = (
                    if (readMask and 32 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 5, makeNullable(StringSerializer), name)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 5, makeNullable(StringSerializer))
                    }
                    )
                readMask = readMask or 32
            }
            if (readAll || index == 6) {
                oldPrice = (
                    if (readMask and 64 != 0) {
                        // The Double elements take the same decode-or-update path, so a missing
                        // oldPrice stays null rather than becoming 0.0.
                        composite.updateNullableSerializableElement(descriptor, 6, makeNullable(DoubleSerializer), oldPrice)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 6, makeNullable(DoubleSerializer))
                    }
                    )
                readMask = readMask or 64
            }
            if (readAll || index == 7) {
                price = (
                    if (readMask and 128 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 7, makeNullable(DoubleSerializer), price)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 7, makeNullable(DoubleSerializer))
                    }
                    )
                readMask = readMask or 128
            }
            if (readAll || index == 8) {
                quantity = (
                    if (readMask and 256 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 8, makeNullable(DoubleSerializer), quantity)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 8, makeNullable(DoubleSerializer))
                    }
                    )
                readMask = readMask or 256
            }
            if (readAll || index == 9) {
                remoteId = (
                    if (readMask and 512 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 9, makeNullable(StringSerializer), remoteId)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 9, makeNullable(StringSerializer))
                    }
                    )
                readMask = readMask or 512
            }
            if (readAll || index == 10) {
                shopId = (
                    if (readMask and 1024 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 10, makeNullable(StringSerializer), shopId)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 10, makeNullable(StringSerializer))
                    }
                    )
                readMask = readMask or 1024
            }
            if (readAll || index == 11) {
                unit = (
                    if (readMask and 2048 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 11, makeNullable(DoubleSerializer), unit)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 11, makeNullable(DoubleSerializer))
                    }
                    )
                readMask = readMask or 2048
            }

            // READ_ALL means every element was consumed in the single pass above, so the loop ends
            // without asking for another index.
            if (readAll) {
                break
            }
        }

        // The structure is closed only after the loop ends normally, and before the OrderItem is
        // built from the locals.
        composite.endStructure(descriptor)
        // Arguments are positional and follow descriptor order, from catalogItemId to unit.
        // Swapping two of the same type, such as price and quantity, would still compile and mix
        // up the values.
        return OrderItem(
            catalogItemId,
            description,
            id,
            image,
            measure,
            name,
            oldPrice,
            price,
            quantity,
            remoteId,
            shopId,
            unit
        )
    }

    /**
     * The open CompositeEncoder and this descriptor are handed to OrderItem.writeSelf, so the
     * indices it writes line up with the ones decoded above.
     */
    override fun serialize(encoder: Encoder, value: OrderItem) {
        val descriptor: SerialDescriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // writeSelf must run between beginStructure and endStructure, since it writes elements
        // into the structure opened just before.
        OrderItem.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
