package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CardPaymentMethodParamsSerializer : KSerializer<CardPaymentMethodParams> {

    /**
     * Indices 0 and 1 follow this order and are hard-coded below; change them together.
     */
    override val descriptor = buildClassSerialDescriptor(
        "ru.syneren.eshop.entity.google_pay.CardPaymentMethod.Params"
    ) {
        element(
            "allowedAuthMethods", ListSerializer(serializer<AuthMethod>()).descriptor
        )
        element(
            "allowedCardNetworks", ListSerializer(serializer<CardNetwork>()).descriptor
        )
    }

    override fun deserialize(decoder: Decoder): CardPaymentMethodParams =
        decoder.decodeStructure(descriptor) {
            // Null marks an element not read yet; an empty list still counts as present.
            var allowedAuthMethods: List<AuthMethod>? = null
            var allowedCardNetworks: List<CardNetwork>? = null
            // The format hands over every element in declaration order
            if (decodeSequentially()) {
                allowedAuthMethods =
                    decodeSerializableElement(descriptor, 0, ListSerializer(serializer<AuthMethod>()))
                allowedCardNetworks =
                    decodeSerializableElement(descriptor, 1, ListSerializer(serializer<CardNetwork>()))
            } else {
                while (true) {
                    // Any index other than 0 or 1 throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break

                        // A repeated key is decoded again with the earlier list passed in.
                        0 -> allowedAuthMethods =
                            decodeSerializableElement(
                                descriptor,
                                index,
                                ListSerializer(serializer<AuthMethod>()),
                                allowedAuthMethods
                            )

                        1 -> allowedCardNetworks =
                            decodeSerializableElement(
                                descriptor,
                                index,
                                ListSerializer(serializer<CardNetwork>()),
                                allowedCardNetworks
                            )

                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Both lists are required; a missing one throws MissingFieldException naming it and
            // this descriptor's serial name.
            CardPaymentMethodParams(
                allowedAuthMethods ?: throw MissingFieldException("allowedAuthMethods", descriptor.serialName),
                allowedCardNetworks ?: throw MissingFieldException("allowedCardNetworks", descriptor.serialName)
            )
        }

    /**
     * Both lists are always written, even when empty, in descriptor order.
     */
    override fun serialize(encoder: Encoder, value: CardPaymentMethodParams): Unit =
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ListSerializer(serializer<AuthMethod>()),
                value.allowedAuthMethods
            )
            encodeSerializableElement(
                descriptor,
                1,
                ListSerializer(serializer<CardNetwork>()),
                value.allowedCardNetworks
            )
        }
}
