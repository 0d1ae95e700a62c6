/*
 * Reads and writes CatalogItemRemains by hand as a structure of six nullable elements. The
 * descriptor names and orders them, childSerializers gives one serializer per element in that same
 * order, and deserialize and serialize address each element by the same index. Decoding collects
 * values into locals and builds the object only after the structure ends, so any element absent
 * from the input stays null. Encoding skips null elements unless the encoder asks for defaults.
 * Adding a field means updating the descriptor, childSerializers, both branches of deserialize,
 * serialize and the constructor call together.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl

object RemainSerializer : GeneratedSerializer<CatalogItemRemains> {
    /**
     * Position in this array is the element index: 0 badgeColor, 1 badgeText, 2 count, 3
     * discountPrice, 4 price, 5 shopId.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer().nullable, String.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, String.serializer().nullable)

    /**
     * Every element is flagged optional, which matches the decoding below, where a key that never
     * appears just leaves its local at null.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLCatalogItemRemains", this).also {
        it.addElement("badgeColor", true)
        it.addElement("badgeText", true)
        it.addElement("count", true)
        it.addElement("discountPrice", true)
        it.addElement("price", true)
        it.addElement("shopId", true)
    }


    override fun deserialize(decoder: Decoder): CatalogItemRemains {
        val dec = decoder.beginStructure(descriptor)
        var badgeColor: String? = null
        var badgeText: String? = null
        var count: Double? = null
        var discountPrice: Double? = null
        var price: Double? = null
        var shopId: String? = null

        // The first index decides the mode. READ_ALL means the format will supply all elements in
        // order without indices, and any other value is already the index of the first element
        // read.
        var elementIndex = dec.decodeElementIndex(descriptor)
        if (elementIndex == CompositeDecoder.READ_ALL) {
            // All elements follow one another in declaration order
            badgeColor = dec.updateNullableSerializableElement(
                    descriptor, 0, String.serializer().nullable, badgeColor)
            badgeText = dec.updateNullableSerializableElement(
                    descriptor, 1, String.serializer().nullable, badgeText)
            count = dec.updateNullableSerializableElement(
                    descriptor, 2, Double.serializer().nullable, count)
            discountPrice = dec.updateNullableSerializableElement(
                    descriptor, 3, Double.serializer().nullable, discountPrice)
            price = dec.updateNullableSerializableElement(
                    descriptor, 4, Double.serializer().nullable, price)
            shopId = dec.updateNullableSerializableElement(
                    descriptor, 5, String.serializer().nullable, shopId)
        } else {
            // Each pass stores one element by its index and then asks for the next one, until
            // READ_DONE. If an index repeats, the later value is stored.
            loop@ while (true) {
                when (val i = elementIndex) {
                    CompositeDecoder.READ_DONE -> break@loop
                    0 -> badgeColor = dec.updateNullableSerializableElement(
                            descriptor, i, String.serializer().nullable, badgeColor)
                    1 -> badgeText = dec.updateNullableSerializableElement(
                            descriptor, i, String.serializer().nullable, badgeText)
                    2 -> count = dec.updateNullableSerializableElement(
                            descriptor, i, Double.serializer().nullable, count)
                    3 -> discountPrice = dec.updateNullableSerializableElement(
                            descriptor, i, Double.serializer().nullable, discountPrice)
                    4 -> price = dec.updateNullableSerializableElement(
                            descriptor, i, Double.serializer().nullable, price)
                    5 -> shopId = dec.updateNullableSerializableElement(
                            descriptor, i, String.serializer().nullable, shopId)
                    else -> throw UnknownFieldException(i)
                }
                elementIndex = dec.decodeElementIndex(descriptor)
            }
        }
        // endStructure must follow the last read so the decoder can close the object before the
        // result is built.
        dec.endStructure(descriptor)
        return CatalogItemRemains(badgeColor, badgeText, count, discountPrice, price, shopId)
    }

    override fun serialize(encoder: Encoder, value: CatalogItemRemains) {
        val enc = encoder.beginStructure(descriptor)
        // An element is written when it is non-null or when the format asks for defaults.
        // Otherwise the key is left out entirely, so count = null produces no count key, and
        // deserialize reads that back as null.
        if (value.badgeColor != null || enc.shouldEncodeElementDefault(descriptor, 0)) {
            enc.encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.badgeColor)
        }
        if (value.badgeText != null || enc.shouldEncodeElementDefault(descriptor, 1)) {
            enc.encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.badgeText)
        }
        if (value.count != null || enc.shouldEncodeElementDefault(descriptor, 2)) {
            enc.encodeNullableSerializableElement(descriptor, 2, Double.serializer().nullable, value.count)
        }
        if (value.discountPrice != null || enc.shouldEncodeElementDefault(descriptor, 3)) {
            enc.encodeNullableSerializableElement(descriptor, 3, Double.serializer().nullable, value.discountPrice)
        }
        if (value.price != null || enc.shouldEncodeElementDefault(descriptor, 4)) {
            enc.encodeNullableSerializableElement(descriptor, 4, Double.serializer().nullable, value.price)
        }
        if (value.shopId != null || enc.shouldEncodeElementDefault(descriptor, 5)) {
            enc.encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.shopId)
        }
        enc.endStructure(descriptor)
    }
}
