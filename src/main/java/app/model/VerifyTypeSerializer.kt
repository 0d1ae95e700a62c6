/*
 * Encodes a ContactMethodKind as the plain string "phone" or "email" and parses it back. It uses
 * the same strings as ConfirmationTypeSerializer but for a different type.
 */
package app.model

import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.StringDescriptor

object VerifyTypeSerializer : KSerializer<ContactMethodKind> {
    override val descriptor: SerialDescriptor = StringDescriptor

    override fun serialize(output: Encoder, obj: ContactMethodKind) {
        val schemaValue = when (obj) {
            ContactMethodKind.PHONE -> "phone"
            ContactMethodKind.EMAIL -> "email"
        }
        return output.encodeString(schemaValue)
    }

    override fun deserialize(input: Decoder): ContactMethodKind {
        val encodedValue = input.decodeString()
        // Matching is exact and case-sensitive, so "EMAIL" or any unknown text throws
        // IllegalArgumentException.
        return when (encodedValue) {
            "phone" -> ContactMethodKind.PHONE
            "email" -> ContactMethodKind.EMAIL
            else -> throw IllegalArgumentException("SLVerifyQuery.Type can not be $encodedValue")
        }
    }
}
