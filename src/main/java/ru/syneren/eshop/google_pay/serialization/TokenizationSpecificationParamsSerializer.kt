/*
 * Serializer for the gateway params of a tokenization specification, with two string elements.
 * deserialize collects them through one local reader, either as the decoder reports indexes or all
 * at once after READ_ALL, then fails if either is missing. serialize always writes both, in order.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for the gateway parameters of a tokenization specification; both are required.
 */
internal object TokenizationSpecificationParamsSerializer :
    GeneratedSerializer<CardPaymentMethod.TokenizationSpecification.Params> {
    /**
     * Passing this as the second argument ties the descriptor to this serializer; neither element
     * gets the optional flag.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl(
        "ru.syneren.eshop.entity.google_pay.CardPaymentMethod.TokenizationSpecification.Params",
        this
    ).apply {
        addElement("gateway")
        addElement("gatewayMerchantId")
    }

    override fun deserialize(decoder: Decoder): CardPaymentMethod.TokenizationSpecification.Params {
        val input = decoder.beginStructure(descriptor)
        var gateway: String? = null
        var gatewayMerchantId: String? = null

        // Both decoding paths share this reader, so index handling lives in one place; unknown
        // indexes throw.
        fun readElement(index: Int) {
            when (index) {
                0 -> gateway = input.decodeStringElement(descriptor, 0)
                1 -> gatewayMerchantId = input.decodeStringElement(descriptor, 1)
                else -> throw UnknownFieldException(index)
            }
        }

        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                // READ_ALL means elements come in declaration order, so both are read and the loop
                // ends without asking for another index.
                CompositeDecoder.READ_ALL -> {
                    for (i in 0..1) readElement(i)
                    break@loop
                }
                else -> readElement(index)
            }
        }
        input.endStructure(descriptor)

        // A missing element throws MissingFieldException naming it; for example, input with only
        // gateway fails on gatewayMerchantId.
        return CardPaymentMethod.TokenizationSpecification.Params(
            gateway ?: throw MissingFieldException("gateway"),
            gatewayMerchantId ?: throw MissingFieldException("gatewayMerchantId")
        )
    }

    override fun serialize(encoder: Encoder, value: CardPaymentMethod.TokenizationSpecification.Params) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.gateway)
        output.encodeStringElement(descriptor, 1, value.gatewayMerchantId)
        output.endStructure(descriptor)
    }

    /**
     * The child serializers follow element order: two Strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)
}
