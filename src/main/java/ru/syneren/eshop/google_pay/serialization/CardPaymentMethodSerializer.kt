package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CardPaymentMethodSerializer : KSerializer<CardPaymentMethod> {

    /**
     * Element order fixes indices 0, 1 and 2, which deserialize and serialize hard-code; change
     * all three places together.
     */
    override val descriptor = buildClassSerialDescriptor(
        "ru.syneren.eshop.entity.google_pay.CardPaymentMethod"
    ) {
        element("type", serializer<CardType>().descriptor)
        element("parameters", CardPaymentMethodParamsSerializer.descriptor)
        // Optional, so input without this key decodes to a null tokenizationSpecification.
        element(
            "tokenizationSpecification",
            serializer<TokenizationSpecification>().nullable.descriptor,
            isOptional = true
        )
    }

    override fun deserialize(decoder: Decoder): CardPaymentMethod =
        decoder.decodeStructure(descriptor) {
            // Null marks an element not read yet; required ones are checked once decoding ends.
            var type: CardType? = null
            var parameters: CardPaymentMethodParams? = null
            var tokenizationSpecification: TokenizationSpecification? = null
            // The format hands over every element in declaration order
            if (decodeSequentially()) {
                type = decodeSerializableElement(descriptor, 0, serializer<CardType>())
                parameters = decodeSerializableElement(descriptor, 1, CardPaymentMethodParamsSerializer)
                tokenizationSpecification = decodeNullableSerializableElement(
                    descriptor,
                    2,
                    serializer<TokenizationSpecification?>()
                )
            } else {
                while (true) {
                    // Any index outside 0..2 is rejected with UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break

                        // A repeated key is decoded again with the earlier value passed in.
                        0 -> type = decodeSerializableElement(descriptor, index, serializer<CardType>(), type)
                        1 -> parameters =
                            decodeSerializableElement(descriptor, index, CardPaymentMethodParamsSerializer, parameters)
                        2 -> tokenizationSpecification = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            serializer<TokenizationSpecification?>(),
                            tokenizationSpecification
                        )

                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // type and parameters are required; a missing one throws MissingFieldException naming
            // the field and this descriptor's serial name.
            CardPaymentMethod(
                type ?: throw MissingFieldException("type", descriptor.serialName),
                parameters ?: throw MissingFieldException("parameters", descriptor.serialName),
                tokenizationSpecification
            )
        }

    override fun serialize(encoder: Encoder, value: CardPaymentMethod): Unit = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, serializer<CardType>(), value.type)
        encodeSerializableElement(descriptor, 1, CardPaymentMethodParamsSerializer, value.parameters)
        // A null specification is left out unless the format asks to encode defaults.
        if (value.tokenizationSpecification != null || shouldEncodeElementDefault(descriptor, 2))
            encodeNullableSerializableElement(
                descriptor,
                2,
                serializer<TokenizationSpecification>(),
                value.tokenizationSpecification
            )
    }
}
