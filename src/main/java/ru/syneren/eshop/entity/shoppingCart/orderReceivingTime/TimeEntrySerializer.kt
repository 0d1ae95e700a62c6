/*
 * Plugin-style serializer for TimeEntry. deserialize reads start and the nullable end, either by
 * index or in sequence after READ_ALL, and requires only start. serialize omits end when it is
 * null, unless the encoder asks for defaults.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.makeNullable
import kotlinx.serialization.internal.nullable

/**
 * start is required. end may be absent or explicitly null.
 */
object TimeEntrySerializer : GeneratedSerializer<TimeEntry> {
    /**
     * end is added as optional, so decoders may skip it and the encoder may drop it.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.Receiving.TimeEntry", TimeEntrySerializer).apply {
        addElement("start", false)
        addElement("end", true)
    }

    /**
     * The order matches the descriptor, and end uses the nullable Int serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, makeNullable(IntSerializer))

    override fun deserialize(decoder: Decoder): TimeEntry {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var localVar0 = 0
        var localVar1: Int? = null
        var readAll = false
        var nextIndex = 0
        loop@ while (true) {
            // Once READ_ALL arrives, indexes 0 and 1 are taken in order instead of being requested
            // from the decoder.
            val index = if (readAll) nextIndex++ else composite.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_ALL -> readAll = true
                CompositeDecoder.READ_DONE -> break@loop
                0 -> {
                    localVar0 = composite.decodeIntElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    localVar1 = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer.nullable)
                    // Bit 0x2 is set for end but never checked, so an absent end stays null.
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
            // With nextIndex at 2, both elements have been read sequentially, so the loop ends.
            if (readAll && nextIndex > 1) break@loop
        }
        composite.endStructure(descriptor)
        if ((bitMask0 and 0x1) == 0) throw MissingFieldException("start")
        // Example: input holding only start 36000 gives mask 1 and returns TimeEntry(36000, null).
        return TimeEntry(localVar0, localVar1)
    }

    override fun serialize(encoder: Encoder, value: TimeEntry) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.start)
        // A non-null end is always written; a null end is written only when the encoder reports
        // that defaults should be encoded.
        if (value.end != null || output.shouldEncodeElementDefault(descriptor, 1))
            output.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.end)
        output.endStructure(descriptor)
    }
}
