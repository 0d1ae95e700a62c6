/*
 * Hand-written serializer for PickupTime. The descriptor declares two elements, deserialize reads
 * them in whatever order the decoder reports until READ_DONE, and serialize writes both back
 * through TimeSpanSerializer.
 */
package ru.syneren.eshop.domain.shop

import com.soywiz.klock.TimeSpan
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.nullable
import ru.syneren.eshop.catalog.TimeSpanSerializer

/**
 * startSpan is required, endSpan optional; both are milliseconds from the start of the day.
 */
object PickupTimeSerializer : KSerializer<PickupTime> {
    /**
     * Element 0 is startSpan and element 1 is endSpan; the true flag marks endSpan optional, so
     * input may omit it.
     */
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.eshop.domain.shop.PickupTime", null).apply {
            addElement("startSpan")
            addElement("endSpan", true)
        }

    override fun deserialize(decoder: Decoder): PickupTime {
        val input = decoder.beginStructure(descriptor)
        var startSpan: TimeSpan? = null
        var endSpan: TimeSpan? = null
        // Any index other than READ_DONE, 0 and 1 ends in UnknownFieldException.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                0 -> startSpan = input.decodeSerializableElement(descriptor, 0, TimeSpanSerializer)
                1 -> endSpan = input.decodeNullableSerializableElement(descriptor, 1, TimeSpanSerializer.nullable)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // An absent startSpan throws MissingFieldException naming it, while an absent endSpan
        // simply stays null.
        return PickupTime(startSpan ?: throw MissingFieldException("startSpan"), endSpan)
    }

    override fun serialize(encoder: Encoder, obj: PickupTime) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, TimeSpanSerializer, obj.startSpan)
        // endSpan goes through the nullable encoding path, so a null value is still written as an
        // element.
        output.encodeNullableSerializableElement(descriptor, 1, TimeSpanSerializer, obj.endSpan)
        output.endStructure(descriptor)
    }
}
