/*
 * Encodes a contact method as the plain string "phone" or "email" and parses it back. The
 * descriptor is a primitive string, so no structure wraps the value.
 */
package app.model

import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.StringDescriptor

object ConfirmationTypeSerializer : KSerializer<ContactMethod> {
    override val descriptor: SerialDescriptor = StringDescriptor

    override fun serialize(output: Encoder, obj: ContactMethod) {
        val schemaValue = when (obj) {
            ContactMethod.PHONE -> "phone"
            ContactMethod.EMAIL -> "email"
        }
        return output.encodeString(schemaValue)
    }

    override fun deserialize(input: Decoder): ContactMethod {
        val encodedValue = input.decodeString()
        // Matching is exact and case-sensitive: "Phone" or any other text throws
        // IllegalArgumentException.
        return when (encodedValue) {
            "phone" -> ContactMethod.PHONE
            "email" -> ContactMethod.EMAIL
            else -> throw IllegalArgumentException("SLConfirmationQuery.Type can not be $encodedValue")
        }
    }
}
