/*
 * Reads and writes ConstantDay by hand with the kotlinx.serialization element API. deserialize
 * collects the four elements by index into locals, records each one seen in a bit mask, then
 * checks the required ones and calls the constructor. serialize writes the elements in declaration
 * order. The indexes 0 to 3 in the descriptor, childSerializers, deserialize and serialize must
 * stay in the same order as the constructor parameters.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer

object ConstantDaySerializer : GeneratedSerializer<ConstantDay> {
    /**
     * The second argument of addElement marks an element as optional, so minInterval is the only
     * element that may be absent from the input.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.Receiving.ConstantDay", ConstantDaySerializer).apply {
        addElement("daysOfWeek", false)
        addElement("minInterval", true)
        addElement("maxInterval", false)
        addElement("times", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ArrayListSerializer(StringSerializer), IntSerializer, IntSerializer, ArrayListSerializer(TimeEntrySerializer))

    override fun deserialize(decoder: Decoder): ConstantDay {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        // Bits 0x1, 0x2, 0x4 and 0x8 are set once element 0, 1, 2 or 3 has been read; for example,
        // input holding only daysOfWeek, maxInterval and times ends with 0xD.
        var bitMask0 = 0
        var localVar0: List<String>? = null
        var localVar1 = 0
        var localVar2 = 0
        var localVar3: List<TimeEntry>? = null
        // After READ_ALL every element follows in declaration order without an index
        var readAll = false
        var nextIndex = 0
        loop@ while (true) {
            val index = if (readAll) nextIndex++ else composite.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_ALL -> readAll = true
                CompositeDecoder.READ_DONE -> break@loop
                0 -> {
                    // A repeated daysOfWeek element goes through updateSerializableElement with
                    // the earlier list instead of being decoded afresh.
                    localVar0 = if ((bitMask0 and 0x1) == 0)
                        composite.decodeSerializableElement(descriptor, 0, ArrayListSerializer(StringSerializer))
                    else
                        composite.updateSerializableElement(descriptor, 0, ArrayListSerializer(StringSerializer), localVar0!!)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    localVar1 = composite.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    localVar2 = composite.decodeIntElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    localVar3 = if ((bitMask0 and 0x8) == 0)
                        composite.decodeSerializableElement(descriptor, 3, ArrayListSerializer(TimeEntrySerializer))
                    else
                        composite.updateSerializableElement(descriptor, 3, ArrayListSerializer(TimeEntrySerializer), localVar3!!)
                    bitMask0 = bitMask0 or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
            // Under READ_ALL the indexes come from nextIndex rather than the decoder, so the loop
            // stops itself once index 3 has been read.
            if (readAll && nextIndex > 3) break@loop
        }
        composite.endStructure(descriptor)
        // Only minInterval has a default value
        if ((bitMask0 and 0x1) == 0) throw MissingFieldException("daysOfWeek")
        // Without this check a missing maxInterval would reach the constructor as the initial zero
        // in localVar2.
        if ((bitMask0 and 0x4) == 0) throw MissingFieldException("maxInterval")
        if ((bitMask0 and 0x8) == 0) throw MissingFieldException("times")
        // localVar1 keeps 0 when minInterval was absent, which matches the constructor's default.
        return ConstantDay(localVar0!!, localVar1, localVar2, localVar3!!)
    }

    override fun serialize(encoder: Encoder, value: ConstantDay) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, ArrayListSerializer(StringSerializer), value.daysOfWeek)
        // A minInterval of 0 is left out unless the format asks for defaults; decoding such output
        // gives 0 back through localVar1.
        if (value.minInterval != 0 || output.shouldEncodeElementDefault(descriptor, 1))
            output.encodeIntElement(descriptor, 1, value.minInterval)
        output.encodeIntElement(descriptor, 2, value.maxInterval)
        output.encodeSerializableElement(descriptor, 3, ArrayListSerializer(TimeEntrySerializer), value.times)
        output.endStructure(descriptor)
    }
}
