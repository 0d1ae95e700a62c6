/*
 * Hand-written kotlinx.serialization serializer for the details screen Args: serialize writes
 * catalogItemId, selectedEntries and isFromShoppingCart as elements 0, 1 and 2, and deserialize
 * accepts them in any order, tracking which arrived in a bit mask.
 */
package ru.syneren.eshop.ui.catalog.details

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.catalog2.SelectablePropertyEntry
import ru.syneren.eshop.catalog2.SelectablePropertyEntrySerializer

/**
 * Every element is required.
 */
object ArgsSerializer : GeneratedSerializer<Args> {
    /**
     * The element order here, in childSerializers and in the index branches below must stay the
     * same.
     */
    override val descriptor: SerialDescriptor =
            SerialClassDescImpl("ru.syneren.eshop.ui.catalog.details.CatalogItemDetailsFragment.Args", this).apply {
                addElement("catalogItemId")
                addElement("selectedEntries")
                addElement("isFromShoppingCart")
            }

    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(StringSerializer, ArrayListSerializer(SelectablePropertyEntrySerializer), BooleanSerializer)

    override fun deserialize(decoder: Decoder): Args {
        val input = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var catalogItemId: String? = null
        var selectedEntries: List<SelectablePropertyEntry>? = null
        // Unlike the other two, this starts with a value, but the missing-field check below still
        // requires it.
        var isFromShoppingCart = false
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_DONE -> break@loop
                0 -> catalogItemId = input.decodeStringElement(descriptor, 0)
                1 -> selectedEntries = input.decodeSerializableElement(descriptor, 1, ArrayListSerializer(SelectablePropertyEntrySerializer))
                2 -> isFromShoppingCart = input.decodeBooleanElement(descriptor, 2)
                else -> throw UnknownFieldException(index)
            }
            // Sets the bit for the element just read; index 2 sets 4.
            bitMask0 = bitMask0 or (1 shl index)
        }
        input.endStructure(descriptor)
        // Example: input holding only elements 0 and 2 leaves mask 5; bit 1 is clear, so
        // MissingFieldException names selectedEntries.
        for (i in 0 until descriptor.elementsCount) {
            if ((bitMask0 and (1 shl i)) == 0) throw MissingFieldException(descriptor.getElementName(i))
        }
        // The !! cannot fail here, since the check above has seen both elements.
        return Args(catalogItemId!!, selectedEntries!!, isFromShoppingCart)
    }

    override fun serialize(encoder: Encoder, obj: Args) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, obj.catalogItemId)
        // Every element is written, including an empty entries list.
        output.encodeSerializableElement(descriptor, 1, ArrayListSerializer(SelectablePropertyEntrySerializer), obj.selectedEntries)
        output.encodeBooleanElement(descriptor, 2, obj.isFromShoppingCart)
        output.endStructure(descriptor)
    }
}
