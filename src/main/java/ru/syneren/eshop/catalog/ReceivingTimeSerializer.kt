/*
 * Reads and writes a ReceivingTime as a structure of three TimeSpans: index 0 is the start, 1 the
 * nullable end and 2 the day, each handled by TimeSpanSerializer. deserialize accepts elements in
 * whatever order the decoder reports them until READ_DONE. serialize writes all three in index
 * order.
 */
package ru.syneren.eshop.catalog

import com.soywiz.klock.TimeSpan
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.SerializationException
import kotlinx.serialization.internal.nullable
import ru.syneren.eshop.domain.entity.ReceivingTime

internal object ReceivingTimeSerializer: KSerializer<ReceivingTime> {
    /**
     * The element indices 0, 1 and 2 used by both methods must line up with this descriptor's
     * elements.
     */
    override val descriptor: SerialDescriptor = TimeSpanDescriptor("ReceivingTime")

    override fun deserialize(decoder: Decoder): ReceivingTime {
        val dec = decoder.beginStructure(descriptor)

        // Each span starts as null so that an element absent from the input can be detected when
        // the result is built.
        var startSpan: TimeSpan? = null
        var endSpan: TimeSpan? = null
        // daySpan is element 2 on the wire but the first argument to the ReceivingTime
        // constructor.
        var daySpan: TimeSpan? = null

        // Each index overwrites its own slot, so if the same element appears twice, the last value
        // wins.
        loop@ while (true) {
            val idx = dec.decodeElementIndex(descriptor)
            when (idx) {
                0 -> {
                    startSpan = dec.decodeSerializableElement(descriptor, idx, TimeSpanSerializer)
                }
                1 -> {
                    // The nullable serializer lets an explicit null endSpan decode as null instead
                    // of failing.
                    endSpan = dec.decodeNullableSerializableElement(descriptor, idx, TimeSpanSerializer.nullable)
                }
                2 -> {
                    daySpan = dec.decodeSerializableElement(descriptor, idx, TimeSpanSerializer)
                }
                // READ_DONE is the loop's only normal exit; any index above 2 throws instead.
                CompositeDecoder.READ_DONE -> {
                    break@loop
                }
                else -> throw SerializationException("Unknown index $idx")
            }
        }

        dec.endStructure(descriptor)

        // startSpan and daySpan are required. If either was absent from the input, !! throws
        // NullPointerException after the structure is closed. endSpan may stay null.
        return ReceivingTime(daySpan!!, startSpan!!, endSpan)
    }

    override fun serialize(encoder: Encoder, obj: ReceivingTime) {
        val enc = encoder.beginStructure(descriptor)

        // Index 0 matches the slot deserialize reads into startSpan, so a round trip keeps each
        // span in place.
        enc.encodeSerializableElement(descriptor, 0, TimeSpanSerializer, obj.startSpan)
        // endSpan is nullable, so it is written with the nullable element encoder. The other two
        // spans are always written.
        enc.encodeNullableSerializableElement(descriptor, 1, TimeSpanSerializer, obj.endSpan)
        enc.encodeSerializableElement(descriptor, 2, TimeSpanSerializer, obj.daySpan)

        enc.endStructure(descriptor)
    }
}
