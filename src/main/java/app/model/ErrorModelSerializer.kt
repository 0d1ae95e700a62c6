package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonElement

object ErrorModelSerializer : KSerializer<ErrorModel> {
    override val descriptor = buildClassSerialDescriptor(
        "ru.syneren.sl.summer.model.SLErrorModel"
    ) {
        // Both elements are required; if either is absent, decoding throws MissingFieldException.
        element("code", Long.serializer().descriptor, isOptional = false)
        element("message", JsonElement.serializer().descriptor, isOptional = false)
    }

    override fun deserialize(decoder: Decoder): ErrorModel {
        return decoder.decodeStructure(descriptor) {
            // These holders are nullable only to detect absence, because the model itself has no
            // null fields.
            var code: Long? = null
            var message: JsonElement? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> code = decodeLongElement(descriptor, 0)
                    // JsonElement.serializer() works only with the Json format, so this model
                    // cannot be decoded by other formats.
                    1 -> message = decodeSerializableElement(descriptor, 1, JsonElement.serializer())
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            ErrorModel(
                code = code ?: throw MissingFieldException("code"),
                message = message ?: throw MissingFieldException("message"),
            )
        }
    }

    override fun serialize(encoder: Encoder, value: ErrorModel) {
        return encoder.encodeStructure(descriptor) {
            // Both fields are always written since neither has a default.
            encodeLongElement(descriptor, 0, value.code)
            encodeSerializableElement(descriptor, 1, JsonElement.serializer(), value.message)
        }
    }
}
