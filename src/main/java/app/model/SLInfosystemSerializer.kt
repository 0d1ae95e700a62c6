/*
 * Converts SLInfosystem to and from kotlinx.serialization formats through a three-element
 * descriptor, in which id and import are optional and nullable and name is required. Decoding
 * reads the elements in order under READ_ALL, or loops over the indices the format reports until
 * READ_DONE. In both cases it marks each element in the seen bitmask so that a missing name raises
 * MissingFieldException. Encoding writes id and the imported flag only when they are non-null or
 * when the encoder asks for defaults, and it always writes name.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.UnknownFieldException

internal object SLInfosystemSerializer : GeneratedSerializer<SLInfosystem> {
    override val descriptor: SerialDescriptor = run {
        val result = SerialClassDescImpl("ru.syneren.sl.summer.model.SLInfosystem", SLInfosystemSerializer)
        // true marks an element as optional. The call order gives indices 0, 1 and 2, which
        // childSerializers, deserialize and serialize must use in the same way.
        result.addElement("id", true)
        result.addElement("import", true)
        result.addElement("name", false)
        result
    }

    /**
     * Returns children serializers for [SLInfosystem].
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries follow the descriptor indices. id and import are wrapped with nullable because
        // they may be null, and name is not.
        return arrayOf(
            String.serializer().nullable,
            Boolean.serializer().nullable,
            String.serializer()
        )
    }

    /**
     * Returns deserialized [SLInfosystem] instance from given [decoder].
     */
    override fun deserialize(decoder: Decoder): SLInfosystem {
        val descriptor = descriptor
        val output = decoder.beginStructure(descriptor)
        // seen is a bitmask of decoded elements, with bit n set when element n is read.
        var seen = 0
        var id: String? = null
        var import: Boolean? = null
        var name: String? = null
        // Sequential formats deliver every element once, in declaration order
        var elementIndex = output.decodeElementIndex(descriptor)
        // Under READ_ALL there are no indices to record, so all three elements are decoded in
        // order and seen is set to 7, which is bits 0, 1 and 2.
        if (elementIndex == kotlinx.serialization.CompositeDecoder.READ_ALL) {
            id = output.decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable)
            import = output.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer().nullable)
            name = output.decodeStringElement(descriptor, 2)
            seen = 7
        } else {
            loop@while (true) {
                val subIndex: Int
                subIndex = elementIndex
                when (subIndex) {
                    kotlinx.serialization.CompositeDecoder.READ_DONE -> break@loop
                    0 -> id = output.updateNullableSerializableElement(descriptor, 0, String.serializer().nullable, id)
                    1 -> import = output.updateNullableSerializableElement(descriptor, 1, Boolean.serializer().nullable, import)
                    2 -> name = output.decodeStringElement(descriptor, 2)
                    else -> throw UnknownFieldException(subIndex)
                }
                seen = seen or (1 shl subIndex)
                elementIndex = output.decodeElementIndex(descriptor)
            }
        }
        output.endStructure(descriptor)
        // Bit 2 is name. Input with only id and name gives seen = 1 or 4 = 5, which passes. Input
        // with only id and import gives 3, and 3 and 4 is 0, so MissingFieldException is thrown.
        if ((seen and 4) == 0) {
            throw MissingFieldException("name")
        }
        // The cast holds because bit 2 is set only after decodeStringElement has returned a
        // String.
        return SLInfosystem(
            id,
            import,
            name as String
        )
    }

    /**
     * Writes given [SLInfosystem] instance into given [encoder].
     */
    override fun serialize(encoder: Encoder, value: SLInfosystem) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // A null id is left out unless the encoder asks for defaults. Decoding then leaves id
        // null, so the round trip keeps it null.
        if (value.id != null || output.shouldEncodeElementDefault(descriptor, 0))
        {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
        }
        if (value.imported != null || output.shouldEncodeElementDefault(descriptor, 1))
        {
            output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.imported)
        }
        output.encodeStringElement(descriptor, 2, value.name)
        output.endStructure(descriptor)
    }
}
