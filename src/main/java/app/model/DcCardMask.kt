/*
 * Pairs a required card number with an optional masked phone. writeSelf writes number as element 0
 * and maskPhone as element 1.
 */
package app.model

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.StringSerializer

/**
 * A loyalty card's number with the masked phone it is bound to.
 */
@Serializable(with = DcCardMaskSerializer::class)
data class DcCardMask(
    val number: String,
    val maskPhone: String? = null
) {
    companion object {
        /**
         * Returns the shared DcCardMaskSerializer object.
         */
        fun serializer(): KSerializer<DcCardMask> = DcCardMaskSerializer

        /**
         * number is always written. maskPhone is written when it is set, or as an explicit null
         * only when the encoder asks for defaults.
         */
        fun writeSelf(self: DcCardMask, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.number)
            if (self.maskPhone != null || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.maskPhone)
            }
        }
    }
}
