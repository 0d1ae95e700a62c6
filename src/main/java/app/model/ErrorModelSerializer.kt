/*
 * Reads and writes ErrorModel as a structure of two required elements, code and message. Decoding
 * collects them in any order until READ_DONE and throws MissingFieldException if either never
 * arrived. Encoding always writes both.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.serializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.json.JsonElement

object ErrorModelSerializer : KSerializer<ErrorModel> {
    override val descriptor = SerialClassDescImpl(
        "ru.syneren.sl.summer.model.SLErrorModel"
    ).apply {
        // false marks the element as required, which is why deserialize checks both values for
        // null after the loop.
        addElement("code", false)
        addElement("message", false)
    }

    override fun deserialize(decoder: Decoder): ErrorModel {
        return decoder.beginStructure(descriptor).run {
            var code: Long? = null
            var message: JsonElement? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> code = decodeLongElement(descriptor, 0)
                    // message goes through the JsonElement serializer, so a string, number, object
                    // or array is kept as a JSON tree.
                    1 -> message = decodeSerializableElement(descriptor, 1, JsonElement.serializer())
                    CompositeDecoder.READ_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // Example: input with only code 404 ends the loop with message still null, and
            // construction throws MissingFieldException naming message.
            ErrorModel(
                code = code ?: throw MissingFieldException("code"),
                message = message ?: throw MissingFieldException("message"),
            )
        }
    }

    override fun serialize(encoder: Encoder, value: ErrorModel) {
        return encoder.beginStructure(descriptor).run {
            encodeLongElement(descriptor, 0, value.code)
            encodeSerializableElement(descriptor, 1, JsonElement.serializer(), value.message)
            endStructure(descriptor)
        }
    }
}
