/*
 * Lets kotlinx.serialization read and write klock TimeSpan values as one double.
 */
package ru.syneren.eshop.catalog

import com.soywiz.klock.TimeSpan
import com.soywiz.klock.milliseconds
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.DoubleDescriptor

/**
 * A span is written as its milliseconds.
 */
internal object TimeSpanSerializer : KSerializer<TimeSpan> {
    override val descriptor: SerialDescriptor = DoubleDescriptor

    /**
     * The double is read back as milliseconds, so a stored 1500.0 becomes a span of 1.5 seconds
     * and round-trips with serialize.
     */
    override fun deserialize(decoder: Decoder): TimeSpan = decoder.decodeDouble().milliseconds

    override fun serialize(encoder: Encoder, obj: TimeSpan) {
        encoder.encodeDouble(obj.milliseconds)
    }
}
