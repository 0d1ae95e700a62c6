/*
 * Maps SignupType to and from the plain strings "login" and "email", so each value crosses the
 * wire as a primitive string rather than as an enum name. Decoding rejects any other text,
 * including different letter case, with IllegalArgumentException.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder

object SignupTypeSerializer : KSerializer<SignupType> {
    /**
     * The descriptor is borrowed from the String serializer, so formats treat this type as a plain
     * string.
     */
    override val descriptor: SerialDescriptor
        get() = String.serializer().descriptor

    override fun deserialize(decoder: Decoder): SignupType {
        val value = decoder.decodeString()
        return when (value) {
            "login" -> SignupType.LOGIN
            "email" -> SignupType.EMAIL
            else -> throw IllegalArgumentException("SLSignupQuery.Type can not be $value")
        }
    }

    override fun serialize(encoder: Encoder, value: SignupType) {
        // The when covers both constants with no else, so adding a constant fails to compile until
        // it gets a string here.
        return encoder.encodeString(when (value) {
            SignupType.LOGIN -> "login"
            SignupType.EMAIL -> "email"
        })
    }
}
