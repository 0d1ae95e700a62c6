package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object DcCardByPhoneConfirmationSerializer : GeneratedSerializer<DcCardByPhoneConfirmation> {


    /**
     * Both elements are required, unlike in SearchRequest, and both are plain non-null strings.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.syneren.sl.summer.model.SLDcCardByPhoneConfirmation", this, 2).apply {
            addElement("phone", false)
            addElement("code", false)
        }

    override fun deserialize(decoder: Decoder): DcCardByPhoneConfirmation {
        val composite = decoder.beginStructure(descriptor)
        var bitMask0 = 0

        var phone: String? = null

        var code: String? = null

        // A sequential format supplies both strings in order, so the mask is always 3 here.
        if (composite.decodeSequentially()) {
            phone = composite.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
            code = composite.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
        } else {
            // A missing key leaves its variable null and its bit clear, e.g. only phone gives mask
            // 1. The mask goes to the constructor unchecked here; an unknown index throws
            // UnknownFieldException.
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        phone = composite.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        code = composite.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return DcCardByPhoneConfirmation(
            bitMask0,
            phone,
            code,
            null
        )
    }

    /**
     * Both strings are always written, so output carries the same two keys decoding requires.
     */
    override fun serialize(encoder: Encoder, value: DcCardByPhoneConfirmation) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.phone)
        composite.encodeStringElement(descriptor, 1, value.code)
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }
}
