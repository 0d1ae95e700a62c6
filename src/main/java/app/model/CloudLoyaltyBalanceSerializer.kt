package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object CloudLoyaltyBalanceSerializer : KSerializer<CloudLoyaltyBalance> {
    /**
     * Indices follow declaration order, with bonuses at 0 and client at 1, and both methods depend
     * on this.
     */
    override val descriptor = buildClassSerialDescriptor(
        "ru.syneren.sl.summer.model.SLCloudLoyaltyBalance"
    ) {
        element("bonuses", ListSerializer(MeasureSerializer).nullable.descriptor, isOptional = true)
        element("client", CloudLoyaltyClientSerializer.nullable.descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): CloudLoyaltyBalance {
        return decoder.decodeStructure(descriptor) {
            var bonuses: List<Measure>? = null
            var client: CloudLoyaltyClient? = null
            // Both fields are optional, so an empty object decodes to two nulls. Any unexpected
            // index throws UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> bonuses = decodeNullableSerializableElement(descriptor, 0, ListSerializer(MeasureSerializer).nullable)
                    1 -> client = decodeNullableSerializableElement(descriptor, 1, CloudLoyaltyClientSerializer.nullable)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            CloudLoyaltyBalance(
                bonuses = bonuses,
                client = client,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: CloudLoyaltyBalance) {
        return encoder.encodeStructure(descriptor) {
            // A null field is skipped unless shouldEncodeElementDefault asks for defaults, so
            // decoding the output gives back the same nulls.
            if (value.bonuses != null || shouldEncodeElementDefault(descriptor, 0)) {
                encodeNullableSerializableElement(descriptor, 0, ListSerializer(MeasureSerializer).nullable, value.bonuses)
            }
            if (value.client != null || shouldEncodeElementDefault(descriptor, 1)) {
                encodeNullableSerializableElement(descriptor, 1, CloudLoyaltyClientSerializer.nullable, value.client)
            }
        }
    }
}
