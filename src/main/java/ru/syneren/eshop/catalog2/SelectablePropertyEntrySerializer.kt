/*
 * Reads and writes SelectablePropertyEntry as four elements, with the PropertyValue flattened to a
 * plain string. Decoding reads elements in any order into nullable locals and marks each index it
 * sees in a bitmask. After endStructure, it checks every descriptor element and reports the first
 * missing one by name. It then rebuilds PropertyValue from the decoded string.
 */
package ru.syneren.eshop.catalog2

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer

/**
 * Every element is required; value is written as its title.
 */
object SelectablePropertyEntrySerializer : GeneratedSerializer<SelectablePropertyEntry> {
    /**
     * Indices 0 to 3 follow this order, and childSerializers, the decode switch and serialize all
     * rely on it.
     */
    override val descriptor: SerialDescriptor =
            SerialClassDescImpl("ru.syneren.eshop.catalog2.SelectablePropertyEntry", this).apply {
                addElement("name")
                addElement("label")
                addElement("selectType")
                addElement("value")
            }

    /**
     * The fourth serializer is StringSerializer because the value element carries only the
     * PropertyValue's title.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(StringSerializer, StringSerializer, EnumSerializer(SelectType::class), StringSerializer)

    override fun deserialize(decoder: Decoder): SelectablePropertyEntry {
        val input = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var name: String? = null
        var label: String? = null
        var selectType: SelectType? = null
        var value: String? = null
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_DONE -> break@loop
                0 -> name = input.decodeStringElement(descriptor, 0)
                1 -> label = input.decodeStringElement(descriptor, 1)
                2 -> selectType = input.decodeSerializableElement(descriptor, 2, EnumSerializer(SelectType::class))
                3 -> value = input.decodeStringElement(descriptor, 3)
                else -> throw UnknownFieldException(index)
            }
            // A repeated element sets its bit again, and its later value replaces the earlier one.
            bitMask0 = bitMask0 or (1 shl index)
        }
        input.endStructure(descriptor)
        // Checks bits 0 to elementsCount - 1. For example, a mask of 0b1011 is missing bit 2, so
        // it throws for "selectType".
        for (i in 0 until descriptor.elementsCount) {
            if ((bitMask0 and (1 shl i)) == 0) throw MissingFieldException(descriptor.getElementName(i))
        }
        // Every assertion holds because the loop above has already checked all four bits.
        return SelectablePropertyEntry(name!!, label!!, selectType!!, PropertyValue(value!!))
    }

    override fun serialize(encoder: Encoder, obj: SelectablePropertyEntry) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, obj.name)
        output.encodeStringElement(descriptor, 1, obj.label)
        // selectType uses the same EnumSerializer as decoding, so the written value reads back.
        output.encodeSerializableElement(descriptor, 2, EnumSerializer(SelectType::class), obj.selectType)
        output.encodeStringElement(descriptor, 3, obj.value.title)
        output.endStructure(descriptor)
    }
}
