/*
 * Maps each CommunicationType constant to a fixed camel-case string and back, so the type travels
 * as a plain string. serialize and deserialize hold mirrored tables and must be changed together.
 * The when in serialize is exhaustive, so a new constant will not compile until it is mapped
 * there, but deserialize has an else branch and will reject the new string until it is added by
 * hand.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder

object SLCommunicationTypeSerializer : KSerializer<CommunicationType> {
    /**
     * Borrowing the String descriptor makes formats treat the value as a primitive string, not a
     * structure.
     */
    override val descriptor: SerialDescriptor =
        String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: CommunicationType) {
        encoder.encodeString(
            when (value) {
                CommunicationType.EMAIL -> "email"
                CommunicationType.PHONE -> "phone"
                CommunicationType.ANDROIDPUSHTOKEN -> "androidPushToken"
                CommunicationType.IOSPUSHTOKEN -> "iosPushToken"
                CommunicationType.WEBPUSHTOKEN -> "webPushToken"
                CommunicationType.VKSOCIAL -> "vkSocial"
                CommunicationType.FBSOCIAL -> "fbSocial"
                CommunicationType.TELEGRAM -> "telegram"
                CommunicationType.VIBER -> "viber"
            }
        )
    }

    override fun deserialize(decoder: Decoder): CommunicationType {
        // Matching is exact and case-sensitive, so "Email" falls to else and throws
        // IllegalArgumentException, with the received text in the message.
        return when (val value = decoder.decodeString()) {
            "email" -> CommunicationType.EMAIL
            "phone" -> CommunicationType.PHONE
            "androidPushToken" -> CommunicationType.ANDROIDPUSHTOKEN
            "iosPushToken" -> CommunicationType.IOSPUSHTOKEN
            "webPushToken" -> CommunicationType.WEBPUSHTOKEN
            "vkSocial" -> CommunicationType.VKSOCIAL
            "fbSocial" -> CommunicationType.FBSOCIAL
            "telegram" -> CommunicationType.TELEGRAM
            "viber" -> CommunicationType.VIBER
            else -> throw IllegalArgumentException("SLCommunication.Type can not be $value")
        }
    }
}
