/*
 * Converts CloudLoyaltyBalance to and from a two-element structure by hand, and the descriptor's
 * element order fixes the indices 0 and 1 that both directions use. Decoding reads elements in
 * whatever order the input gives until READ_DONE and builds the object from what arrived. Encoding
 * skips a null field unless the encoder asks for defaults.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder

object CloudLoyaltyBalanceSerializer : KSerializer<CloudLoyaltyBalance> {
    override val descriptor = SerialClassDescImpl(
        "ru.syneren.sl.summer.model.SLCloudLoyaltyBalance"
    ).apply {
        // Both elements are marked optional, so a payload with neither key decodes to
        // CloudLoyaltyBalance(null, null) instead of failing.
        addElement("bonuses", true)
        addElement("client", true)
    }

    override fun deserialize(decoder: Decoder): CloudLoyaltyBalance {
        return decoder.beginStructure(descriptor).run {
            var bonuses: List<CloudLoyaltyBonuses>? = null
            var client: CloudLoyaltyClient? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // bonuses is read as a nullable list of CloudLoyaltyBonuses, so an explicit
                    // null in the input leaves it null, just as an absent key does.
                    0 -> bonuses = decodeNullableSerializableElement(descriptor, 0, ArrayListSerializer(CloudLoyaltyBonusesSerializer).nullable)
                    1 -> client = decodeNullableSerializableElement(descriptor, 1, CloudLoyaltyClientSerializer.nullable)
                    CompositeDecoder.READ_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            CloudLoyaltyBalance(
                bonuses = bonuses,
                client = client,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: CloudLoyaltyBalance) {
        return encoder.beginStructure(descriptor).run {
            // When shouldEncodeElementDefault returns false, a null field is left out entirely, so
            // decoding later sees an absent key and restores the same null.
            if (value.bonuses != null || shouldEncodeElementDefault(descriptor, 0)) {
                encodeNullableSerializableElement(descriptor, 0, ArrayListSerializer(CloudLoyaltyBonusesSerializer).nullable, value.bonuses)
            }
            if (value.client != null || shouldEncodeElementDefault(descriptor, 1)) {
                encodeNullableSerializableElement(descriptor, 1, CloudLoyaltyClientSerializer.nullable, value.client)
            }
            endStructure(descriptor)
        }
    }
}
