/*
 * Reads and writes a one-element structure that holds a phone string. deserialize loops over
 * element indexes until the decoder reports it is done, records in a bit mask whether the phone
 * arrived, and fails if it did not. serialize wraps writeSelf in begin and end structure calls.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer

object DcBindingByPhoneRequestSerializer : GeneratedSerializer<DcBindingByPhoneRequest> {
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.sl.summer.model.SLDcBindingByPhoneRequest", this).apply {
            addElement("phone", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): DcBindingByPhoneRequest {
        var bitMask0 = 0
        var phone: String? = null
        val input = decoder.beginStructure(descriptor)
        loopy@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                // -2: the decoder asks for every element in declaration order
                CompositeDecoder.READ_ALL -> {
                    phone = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                    // With only one element, read-all mode is complete after index 0, so the loop
                    // ends at once.
                    break@loopy
                }
                CompositeDecoder.READ_DONE -> break@loopy
                // A repeated phone element overwrites the earlier one, and the mask bit stays 0x1.
                0 -> phone = input.decodeStringElement(descriptor, 0).also {
                    bitMask0 = bitMask0 or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // A missing phone throws MissingFieldException; otherwise seen1 is 0x1.
        return DcBindingByPhoneRequest(
            seen1 = bitMask0,
            phone = phone ?: throw MissingFieldException("phone")
        )
    }

    override fun serialize(encoder: Encoder, obj: DcBindingByPhoneRequest) {
        val output = encoder.beginStructure(descriptor)
        DcBindingByPhoneRequest.writeSelf(obj, output, descriptor)
        output.endStructure(descriptor)
    }
}
