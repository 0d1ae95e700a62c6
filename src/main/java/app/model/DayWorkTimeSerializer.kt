/*
 * Converts one day's opening hours by hand. Element 0 is begin and element 1 is end, and both are
 * Long. Decoding gathers the elements in any order and fails after the structure closes if either
 * is missing. Encoding always writes both.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.SerialClassDescImpl

/**
 * Reads and writes one day's opening hours, {"begin": .., "end": ..}; both are required.
 */
object DayWorkTimeSerializer : KSerializer<SLWorkTime> {
    /**
     * The order of these elements sets the indices 0 and 1 used in readElement and serialize.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLWorkTime").apply {
        addElement("begin")
        addElement("end")
    }

    override fun deserialize(decoder: Decoder): SLWorkTime {
        val input = decoder.beginStructure(descriptor)
        var begin: Long? = null
        var end: Long? = null
        // Stores element i into its local variable. An index above 1 throws UnknownFieldException.
        fun readElement(i: Int) {
            when (i) {
                0 -> begin = input.decodeLongElement(descriptor, 0)
                1 -> end = input.decodeLongElement(descriptor, 1)
                else -> throw UnknownFieldException(i)
            }
        }
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                // READ_ALL means the decoder delivers every element in order, so both are read
                // once and the loop ends.
                CompositeDecoder.READ_ALL -> {
                    for (index in 0 until 2) readElement(index)
                    break@loop
                }
                else -> readElement(i)
            }
        }
        input.endStructure(descriptor)
        // For example, {"begin": 540} alone throws MissingFieldException("end").
        return SLWorkTime(begin ?: throw MissingFieldException("begin"), end ?: throw MissingFieldException("end"))
    }

    /**
     * Writes begin and then end, with no fields skipped.
     */
    override fun serialize(encoder: Encoder, obj: SLWorkTime) {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, obj.begin)
        output.encodeLongElement(descriptor, 1, obj.end)
        output.endStructure(descriptor)
    }
}
