/*
 * Reads and writes a DcCardByPhoneConfirmation as a structure of two required string elements,
 * phone at index 0 and code at index 1. The descriptor fixes those indices, and the deserialize,
 * serialize and childSerializers members must all keep the same order. Decoding records each
 * element it reads in a bit mask and passes that mask to the constructor together with the values.
 * Encoding always writes both strings.
 */
package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl

@OptIn(InternalSerializationApi::class)
object DcCardByPhoneConfirmationSerializer : GeneratedSerializer<DcCardByPhoneConfirmation> {


    /**
     * The false flag marks each element as required, not optional; element order here defines the
     * indices used by every method below.
     */
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.sl.summer.model.SLDcCardByPhoneConfirmation", this).apply {
            addElement("phone", false)
            addElement("code", false)
        }

    override fun deserialize(decoder: Decoder): DcCardByPhoneConfirmation {
        val composite = decoder.beginStructure(descriptor)
        var bitMask0 = 0

        var phone: String? = null

        var code: String? = null

        var elementIndex = composite.decodeElementIndex(descriptor)
        // READ_ALL means the format gives both elements in order without reporting indices, so
        // both are read directly and the mask becomes 1 or 2, which is 3.
        if (elementIndex == CompositeDecoder.READ_ALL) {
            phone = composite.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
            code = composite.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
        } else {
            // Reads one index at a time until READ_DONE. An index other than 0 or 1 throws
            // UnknownFieldException, and a repeated key overwrites the earlier value.
            while (true) {
                when (val index = elementIndex) {
                    0 -> {
                        phone = composite.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        code = composite.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                    }
                    CompositeDecoder.READ_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
                elementIndex = composite.decodeElementIndex(descriptor)
            }
        }
        composite.endStructure(descriptor)
        // Passes the mask of elements actually read, for example 1 when only phone arrived, then
        // both values and null as the last argument.
        return DcCardByPhoneConfirmation(
            bitMask0,
            phone,
            code,
            null
        )
    }

    /**
     * Always writes phone then code in index order; both properties are passed as non-null
     * strings.
     */
    override fun serialize(encoder: Encoder, value: DcCardByPhoneConfirmation) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.phone)
        composite.encodeStringElement(descriptor, 1, value.code)
        composite.endStructure(descriptor)
    }

    /**
     * Order must match the descriptor indices: phone then code.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }
}
