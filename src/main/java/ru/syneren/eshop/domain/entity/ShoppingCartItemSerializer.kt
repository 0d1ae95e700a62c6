/*
 * Encodes and decodes a shopping cart item as a two-element structure: a catalog item with remains
 * at index 0 and a float quantity at index 1. The descriptor fixes the element names and order.
 * Serialize writes both elements in that order. Deserialize accepts them in any order or all at
 * once, merges a repeated catalog item into the earlier one, and fails if either is absent.
 */
package ru.syneren.eshop.domain.entity

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import ru.syneren.eshop.domain.catalog.CatalogItemWithRemains
import ru.syneren.eshop.catalog2.CatalogItemWithRemainsSerializer

object ShoppingCartItemSerializer : GeneratedSerializer<ShoppingCartItem> {
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.eshop.entity.shoppingCart.ShoppingCart.Item", this).apply {
            // Both elements are non-optional, matching the missing-field checks in deserialize.
            addElement("catalogItem", false)
            addElement("quantity", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order must match the descriptor indices: the catalog item serializer first, the float
        // second.
        return arrayOf(CatalogItemWithRemainsSerializer, FloatSerializer)
    }

    override fun deserialize(decoder: Decoder): ShoppingCartItem {
        var catalogItem: CatalogItemWithRemains? = null
        // The starting 0f is never returned, because a missing quantity throws before
        // construction.
        var quantity: Float = 0f
        // Bit 0 marks catalogItem as read, bit 1 marks quantity
        var seen = 0

        val dec = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                // READ_ALL means the format supplies every element in order without indices, so
                // both are read at once and the loop ends.
                CompositeDecoder.READ_ALL -> {
                    catalogItem = decodeCatalogItem(dec, (seen and 1) != 0, catalogItem)
                    seen = seen or 1
                    quantity = dec.decodeFloatElement(descriptor, 1)
                    seen = seen or 2
                    break@loop
                }
                0 -> {
                    catalogItem = decodeCatalogItem(dec, (seen and 1) != 0, catalogItem)
                    seen = seen or 1
                }
                1 -> {
                    quantity = dec.decodeFloatElement(descriptor, i)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)

        // These checks run after endStructure, so the structure is fully consumed before a missing
        // field throws.
        if ((seen and 1) == 0) throw MissingFieldException("catalogItem")
        if ((seen and 2) == 0) throw MissingFieldException("quantity")
        // The !! cannot fail here, since bit 0 is set only after catalogItem is assigned.
        return ShoppingCartItem(catalogItem!!, quantity)
    }

    private fun decodeCatalogItem(
        dec: CompositeDecoder,
        alreadyRead: Boolean,
        old: CatalogItemWithRemains?
    ): CatalogItemWithRemains =
        if (alreadyRead)
            /**
             * A repeated catalogItem entry updates the earlier value instead of replacing it; old
             * is non-null because bit 0 is set only after a read.
             */
            dec.updateSerializableElement(descriptor, 0, CatalogItemWithRemainsSerializer, old!!)
        else
            dec.decodeSerializableElement(descriptor, 0, CatalogItemWithRemainsSerializer)

    override fun serialize(encoder: Encoder, obj: ShoppingCartItem) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeSerializableElement(descriptor, 0, CatalogItemWithRemainsSerializer, obj.catalogItem)
        compositeOutput.encodeFloatElement(descriptor, 1, obj.quantity)
        compositeOutput.endStructure(descriptor)
    }

}
