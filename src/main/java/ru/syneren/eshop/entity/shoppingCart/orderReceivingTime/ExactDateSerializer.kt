/*
 * Reads and writes ExactDate by hand with the kotlinx.serialization element API. deserialize
 * gathers the elements by index into locals, tracks the ones seen in a bit mask, and checks
 * startDate and times before building the object. serialize writes the elements in order. Indexes
 * 0 to 2 in the descriptor, childSerializers and both methods must match the order of the
 * constructor parameters.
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.makeNullable
import kotlinx.serialization.internal.nullable

object ExactDateSerializer : GeneratedSerializer<ExactDate> {
    /**
     * endDate is the only element marked optional, and it is also the only nullable one, served by
     * the nullable Long serializer.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.Receiving.ExactDate", ExactDateSerializer).apply {
        addElement("startDate", false)
        addElement("endDate", true)
        addElement("times", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongSerializer,
        makeNullable(LongSerializer), ArrayListSerializer(TimeEntrySerializer)
    )

    override fun deserialize(decoder: Decoder): ExactDate {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        // Bits 0x1, 0x2 and 0x4 record that startDate, endDate or times has been read.
        var bitMask0 = 0
        var localVar0 = 0L
        var localVar1: Long? = null
        var localVar2: List<TimeEntry>? = null
        // After READ_ALL every element follows in declaration order without an index
        var readAll = false
        var nextIndex = 0
        loop@ while (true) {
            val index = if (readAll) nextIndex++ else composite.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_ALL -> readAll = true
                CompositeDecoder.READ_DONE -> break@loop
                0 -> {
                    localVar0 = composite.decodeLongElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    // A repeated endDate passes the earlier value, possibly null, to
                    // updateNullableSerializableElement instead of decoding afresh.
                    localVar1 = if ((bitMask0 and 0x2) == 0)
                        composite.decodeNullableSerializableElement(descriptor, 1, LongSerializer.nullable)
                    else
                        composite.updateNullableSerializableElement(descriptor, 1, LongSerializer.nullable, localVar1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    localVar2 = if ((bitMask0 and 0x4) == 0)
                        composite.decodeSerializableElement(descriptor, 2, ArrayListSerializer(TimeEntrySerializer))
                    else
                        composite.updateSerializableElement(descriptor, 2, ArrayListSerializer(TimeEntrySerializer), localVar2!!)
                    bitMask0 = bitMask0 or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
            // Under READ_ALL the loop supplies the indexes itself and stops after index 2.
            if (readAll && nextIndex > 2) break@loop
        }
        composite.endStructure(descriptor)
        // Only endDate has a default value
        if ((bitMask0 and 0x1) == 0) throw MissingFieldException("startDate")
        if ((bitMask0 and 0x4) == 0) throw MissingFieldException("times")
        // An absent endDate stays null, which is also the constructor's default and limits the
        // schedule to the start day.
        return ExactDate(localVar0, localVar1, localVar2!!)
    }

    override fun serialize(encoder: Encoder, value: ExactDate) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, value.startDate)
        // A null endDate is skipped unless the format asks for defaults; decoding such output
        // yields null again, so the round trip keeps the value.
        if (value.endDate != null || output.shouldEncodeElementDefault(descriptor, 1))
            output.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.endDate)
        output.encodeSerializableElement(descriptor, 2, ArrayListSerializer(TimeEntrySerializer), value.times)
        output.endStructure(descriptor)
    }
}
