/*
 * Converts a ConfirmationQuery by hand, using a three-element descriptor whose indices 0, 1 and 2
 * are code, type and value. Decoding accepts the elements in any order, and it checks for missing
 * ones only after the structure is closed. Encoding always writes all three elements in index
 * order.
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
 * Reads and writes a ConfirmationQuery; code, type and value are all required.
 */
object ConfirmationQuerySerializer : KSerializer<ConfirmationQuery> {
    /**
     * The order of these elements sets the indices used by readElement and serialize.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLConfirmationQuery").apply {
        addElement("code")
        addElement("type")
        addElement("value")
    }

    override fun deserialize(decoder: Decoder): ConfirmationQuery {
        val input = decoder.beginStructure(descriptor)
        var code: String? = null
        var type: ContactMethod? = null
        var value: String? = null
        // Stores element i into its local variable. Any index other than 0 to 2 throws
        // UnknownFieldException.
        fun readElement(i: Int) {
            when (i) {
                0 -> code = input.decodeStringElement(descriptor, 0)
                1 -> type = input.decodeSerializableElement(descriptor, 1, ConfirmationTypeSerializer)
                2 -> value = input.decodeStringElement(descriptor, 2)
                else -> throw UnknownFieldException(i)
            }
        }
        loop@ while (true) {
            // The decoder reports the next index, READ_DONE at the end, or READ_ALL when it
            // delivers every element in order.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                CompositeDecoder.READ_ALL -> {
                    for (index in 0 until 3) readElement(index)
                    break@loop
                }
                else -> readElement(i)
            }
        }
        input.endStructure(descriptor)
        // For example, input with code and value but no type throws MissingFieldException("type").
        return ConfirmationQuery(
            code ?: throw MissingFieldException("code"),
            type ?: throw MissingFieldException("type"),
            value ?: throw MissingFieldException("value")
        )
    }

    /**
     * Writes all three elements with no null checks or skipping, because every property is
     * required.
     */
    override fun serialize(encoder: Encoder, obj: ConfirmationQuery) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, obj.code)
        output.encodeSerializableElement(descriptor, 1, ConfirmationTypeSerializer, obj.type)
        output.encodeStringElement(descriptor, 2, obj.value)
        output.endStructure(descriptor)
    }
}
