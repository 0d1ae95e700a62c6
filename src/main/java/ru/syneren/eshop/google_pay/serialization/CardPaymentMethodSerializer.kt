/*
 * A serializer for a card payment method structure with three elements: type, parameters and an
 * optional tokenization specification. The parameters element is delegated to
 * CardPaymentMethodParamsSerializer, so decoding a method also decodes its nested params
 * structure. Deserialization uses the same split as that serializer: a read-all path in
 * declaration order, or a loop over reported indices. Serialization writes the elements by the
 * descriptor's indices, and element 2 may be left out.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.serializer

internal object CardPaymentMethodSerializer : KSerializer<CardPaymentMethod> {

    /**
     * The true passed with tokenizationSpecification marks element 2 as optional in the
     * descriptor. Indices follow the order of the addElement calls: type 0, parameters 1,
     * tokenizationSpecification 2.
     */
    override val descriptor = SerialClassDescImpl(
        "ru.syneren.eshop.entity.google_pay.CardPaymentMethod"
    ).apply {
        addElement("type")
        addElement("parameters")
        addElement(
            "tokenizationSpecification",
            true
        )
    }

    override fun deserialize(decoder: Decoder): CardPaymentMethod =
        decoder.beginStructure(descriptor).run {
            var type: CardType? = null
            var parameters: CardPaymentMethodParams? = null
            // Unlike the other two elements, this one gets no check after decoding, so if it is
            // absent the built object holds null.
            var tokenizationSpecification: TokenizationSpecification? = null
            // The format hands over every element in declaration order
            var index = decodeElementIndex(descriptor)
            // In the read-all path, the nullable decode lets the format supply null for element 2
            // instead of a value.
            if (index == CompositeDecoder.READ_ALL) {
                type = decodeSerializableElement(descriptor, 0, EnumSerializer(CardPaymentMethodType::class))
                parameters = decodeSerializableElement(descriptor, 1, CardPaymentMethodParamsSerializer)
                tokenizationSpecification = decodeNullableSerializableElement(
                    descriptor,
                    2,
                    serializer<TokenizationSpecification?>()
                )
            } else {
                // Each iteration dispatches on the index just reported and then fetches the next
                // one. Anything other than 0, 1, 2 or READ_DONE throws UnknownFieldException.
                while (true) {
                    when (index) {
                        CompositeDecoder.READ_DONE -> break

                        // A repeated key is decoded again.
                        0 -> type = decodeSerializableElement(descriptor, index, EnumSerializer(CardPaymentMethodType::class))
                        1 -> parameters =
                            decodeSerializableElement(descriptor, index, CardPaymentMethodParamsSerializer)
                        2 -> tokenizationSpecification = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            serializer<TokenizationSpecification?>()
                        )

                        else -> throw UnknownFieldException(index)
                    }
                    index = decodeElementIndex(descriptor)
                }
            }

            // type and parameters are required; a missing one throws MissingFieldException naming
            // the field.
            CardPaymentMethod(
                type ?: throw MissingFieldException("type"),
                parameters ?: throw MissingFieldException("parameters"),
                tokenizationSpecification
            ).also { endStructure(descriptor) }
        }

    override fun serialize(encoder: Encoder, value: CardPaymentMethod): Unit = encoder.beginStructure(descriptor).run {
        // Type and parameters are always written, first at index 0 and then at index 1, so the
        // index order matches the descriptor.
        encodeSerializableElement(descriptor, 0, EnumSerializer(CardPaymentMethodType::class), value.type)
        encodeSerializableElement(descriptor, 1, CardPaymentMethodParamsSerializer, value.parameters)
        // Element 2 is written when it is present. It is also written when the encoder asks for
        // defaults, and in that case a null is written explicitly. Otherwise the element is left
        // out of the output.
        if (value.tokenizationSpecification != null || shouldEncodeElementDefault(descriptor, 2))
            encodeNullableSerializableElement(
                descriptor,
                2,
                serializer<TokenizationSpecification>(),
                value.tokenizationSpecification
            )
        endStructure(descriptor)
    }
}
