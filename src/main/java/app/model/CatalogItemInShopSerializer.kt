/*
 * Reads and writes a catalog item's shop listing as a structure of eight named elements. The
 * descriptor fixes each element's index and whether it is optional. childSerializers supplies the
 * value serializer for the same index, and deserialize uses those indexes to route each decoded
 * value into a local variable. A bit mask records which elements arrived and is passed to the
 * constructor as seen1. serialize delegates the field writing to writeSelf, between the begin and
 * end of the structure.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.nullable

object CatalogItemInShopSerializer : GeneratedSerializer<CatalogItemInShop> {
    /**
     * The second addElement argument marks an element optional: both badge strings, discountPrice
     * and measure may be absent, while the other four are expected.
     */
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.sl.summer.model.SLCatalogItemInShop", this).apply {
            addElement("badgeColor", true)
            addElement("badgeText", true)
            addElement("catalogItemId", false)
            addElement("count", false)
            addElement("discountPrice", true)
            addElement("measure", true)
            addElement("price", false)
            addElement("shopId", false)
        }

    /**
     * The order must match the descriptor indexes; for example, index 5 is measure and takes the
     * nullable MeasureSerializer. The nullable wrappers sit exactly at the four optional elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer,
        DoubleSerializer,
        DoubleSerializer.nullable,
        MeasureSerializer.nullable,
        DoubleSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): CatalogItemInShop {
        // Bit i is set once element i is decoded; for example, reading only catalogItemId and
        // shopId leaves 0x4 or 0x80 = 0x84.
        var bitMask0 = 0
        // When true, indexes are counted up locally instead of being asked of the decoder.
        var readAll = false
        var index = 0
        var badgeColor: String? = null
        var badgeText: String? = null
        var catalogItemId: String? = null
        var count: Double = 0.0
        var discountPrice: Double? = null
        var measure: Measure? = null
        var price: Double = 0.0
        var shopId: String? = null
        val input = decoder.beginStructure(descriptor)
        loopy@ while (true) {
            // In read-all mode the first pass is turned into index 0, and each later pass steps
            // one element forward: 0, 1, … 7.
            if (readAll) index++ else index = input.decodeElementIndex(descriptor)
            // -2: the decoder asks for every element in declaration order
            if (index == CompositeDecoder.READ_ALL) {
                readAll = true
                index = 0
            }
            when (index) {
                CompositeDecoder.READ_DONE -> break@loopy
                // A nullable element that was already seen goes through the update call with its
                // earlier value; a first sighting is decoded fresh.
                0 -> badgeColor = (
                    if ((bitMask0 and 0x1) != 0) {
                        input.updateNullableSerializableElement(descriptor, 0, StringSerializer.nullable, badgeColor)
                    } else {
                        input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.nullable)
                    }
                ).also { bitMask0 = bitMask0 or 0x1 }
                1 -> badgeText = (
                    if ((bitMask0 and 0x2) != 0) {
                        input.updateNullableSerializableElement(descriptor, 1, StringSerializer.nullable, badgeText)
                    } else {
                        input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.nullable)
                    }
                ).also { bitMask0 = bitMask0 or 0x2 }
                // Required elements are read directly, and a repeated one simply overwrites the
                // earlier value.
                2 -> catalogItemId = input.decodeStringElement(descriptor, 2).also {
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> count = input.decodeDoubleElement(descriptor, 3).also {
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> discountPrice = (
                    if ((bitMask0 and 0x10) != 0) {
                        input.updateNullableSerializableElement(descriptor, 4, DoubleSerializer.nullable, discountPrice)
                    } else {
                        input.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer.nullable)
                    }
                ).also { bitMask0 = bitMask0 or 0x10 }
                5 -> measure = (
                    if ((bitMask0 and 0x20) != 0) {
                        input.updateNullableSerializableElement(descriptor, 5, MeasureSerializer.nullable, measure)
                    } else {
                        input.decodeNullableSerializableElement(descriptor, 5, MeasureSerializer.nullable)
                    }
                ).also { bitMask0 = bitMask0 or 0x20 }
                6 -> price = input.decodeDoubleElement(descriptor, 6).also {
                    bitMask0 = bitMask0 or 0x40
                }
                7 -> shopId = input.decodeStringElement(descriptor, 7).also {
                    bitMask0 = bitMask0 or 0x80
                }
                else -> throw UnknownFieldException(index)
            }
            // Read-all counting never meets READ_DONE, so the loop stops after the last index, 7.
            // Without this check the counter would reach 8 and throw UnknownFieldException, and
            // adding an element means raising this bound.
            if (readAll && index == 7) break@loopy
        }
        input.endStructure(descriptor)
        // Only catalogItemId and shopId are checked here. count and price fall back to 0.0 when
        // absent, and their bits stay clear in seen1.
        return CatalogItemInShop(
            seen1 = bitMask0,
            badgeColor = badgeColor,
            badgeText = badgeText,
            catalogItemId = catalogItemId ?: throw MissingFieldException("catalogItemId"),
            count = count,
            discountPrice = discountPrice,
            measure = measure,
            price = price,
            shopId = shopId ?: throw MissingFieldException("shopId")
        )
    }

    /**
     * writeSelf must run between beginStructure and endStructure so that the fields land inside
     * one structure.
     */
    override fun serialize(encoder: Encoder, obj: CatalogItemInShop) {
        val output = encoder.beginStructure(descriptor)
        CatalogItemInShop.writeSelf(obj, output, descriptor)
        output.endStructure(descriptor)
    }
}
