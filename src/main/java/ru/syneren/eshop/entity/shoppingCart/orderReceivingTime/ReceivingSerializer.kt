/*
 * Reads and writes Receiving, which groups custom strings, exact dates, constant days and shop
 * work time. It hands each part to that part's own serializer, so decoding a Receiving also
 * decodes nested ExactDate and ConstantDay objects through theirs. Unlike those serializers, every
 * element here is optional and nothing is checked after the loop. Any element the input lacks
 * reaches the Receiving constructor as null.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.makeNullable
import kotlinx.serialization.internal.nullable

object ReceivingSerializer : GeneratedSerializer<Receiving> {
    /**
     * Every element is marked optional, so an empty structure decodes without error into four
     * nulls.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.Receiving", ReceivingSerializer).apply {
        addElement("customStrings", true)
        addElement("exactDates", true)
        addElement("constantDays", true)
        addElement("shopsWorkTime", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ArrayListSerializer(CustomStringSerializer), ArrayListSerializer(ExactDateSerializer), ArrayListSerializer(ConstantDaySerializer), makeNullable(ShopsWorkTimeSerializer))

    override fun deserialize(decoder: Decoder): Receiving {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        // Bits 0x1 to 0x8 record which elements have been read; here they only choose between
        // decoding and updating.
        var bitMask0 = 0
        var localVar0: List<CustomString>? = null
        var localVar1: List<ExactDate>? = null
        var localVar2: List<ConstantDay>? = null
        var localVar3: ShopsWorkTime? = null
        // After READ_ALL every element follows in declaration order without an index
        var readAll = false
        var nextIndex = 0
        loop@ while (true) {
            val index = if (readAll) nextIndex++ else composite.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_ALL -> readAll = true
                CompositeDecoder.READ_DONE -> break@loop
                0 -> {
                    // A second customStrings element passes the first list to
                    // updateSerializableElement instead of being decoded afresh.
                    localVar0 = if ((bitMask0 and 0x1) == 0)
                        composite.decodeSerializableElement(descriptor, 0, ArrayListSerializer(CustomStringSerializer))
                    else
                        composite.updateSerializableElement(descriptor, 0, ArrayListSerializer(CustomStringSerializer), localVar0!!)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    localVar1 = if ((bitMask0 and 0x2) == 0)
                        composite.decodeSerializableElement(descriptor, 1, ArrayListSerializer(ExactDateSerializer))
                    else
                        composite.updateSerializableElement(descriptor, 1, ArrayListSerializer(ExactDateSerializer), localVar1!!)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    localVar2 = if ((bitMask0 and 0x4) == 0)
                        composite.decodeSerializableElement(descriptor, 2, ArrayListSerializer(ConstantDaySerializer))
                    else
                        composite.updateSerializableElement(descriptor, 2, ArrayListSerializer(ConstantDaySerializer), localVar2!!)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    // shopsWorkTime may be null in the input, so it goes through the nullable
                    // wrapper of ShopsWorkTimeSerializer.
                    localVar3 = if ((bitMask0 and 0x8) == 0)
                        composite.decodeNullableSerializableElement(descriptor, 3, ShopsWorkTimeSerializer.nullable)
                    else
                        composite.updateNullableSerializableElement(descriptor, 3, ShopsWorkTimeSerializer.nullable, localVar3)
                    bitMask0 = bitMask0 or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
            // Under READ_ALL the loop supplies the indexes itself and stops after index 3.
            if (readAll && nextIndex > 3) break@loop
        }
        composite.endStructure(descriptor)
        // Missing elements are passed to the constructor as null, not as empty lists.
        return Receiving(localVar0, localVar1, localVar2, localVar3)
    }

    /**
     * Unlike the ConstantDay and ExactDate serializers, this one writes all four elements without
     * asking shouldEncodeElementDefault.
     */
    override fun serialize(encoder: Encoder, value: Receiving) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, ArrayListSerializer(CustomStringSerializer), value.customStrings)
        output.encodeSerializableElement(descriptor, 1, ArrayListSerializer(ExactDateSerializer), value.exactDates)
        output.encodeSerializableElement(descriptor, 2, ArrayListSerializer(ConstantDaySerializer), value.constantDays)
        // encodeNullableSerializableElement lets the format write a null shopsWorkTime as an
        // element.
        output.encodeNullableSerializableElement(descriptor, 3, ShopsWorkTimeSerializer, value.shopsWorkTime)
        output.endStructure(descriptor)
    }
}
