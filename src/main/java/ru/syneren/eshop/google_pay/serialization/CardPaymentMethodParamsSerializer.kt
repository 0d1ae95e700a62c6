/*
 * A hand-written serializer turns a pair of enum lists, the allowed auth methods and the allowed
 * card networks, into a two-element structure and back. The descriptor fixes the element order,
 * with index 0 for auth methods and index 1 for networks, and both deserialize and serialize rely
 * on those indices. Decoding takes one of two paths. If the format reads all elements at once,
 * both are decoded in order. Otherwise the code loops over the indices the format reports until it
 * signals the end.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.serializer

internal object CardPaymentMethodParamsSerializer : KSerializer<CardPaymentMethodParams> {

    /**
     * Element names are the keys the format reads and writes. The position of each addElement call
     * sets its index, so reordering them shifts the 0 and 1 used below.
     */
    override val descriptor = SerialClassDescImpl(
        "ru.syneren.eshop.entity.google_pay.CardPaymentMethod.Params"
    ).apply {
        addElement(
            "allowedAuthMethods"
        )
        addElement(
            "allowedCardNetworks"
        )
    }

    override fun deserialize(decoder: Decoder): CardPaymentMethodParams =
        decoder.beginStructure(descriptor).run {
            // Null means the element has not been seen yet. This lets the check after decoding
            // tell a missing key apart from one that was read.
            var allowedAuthMethods: List<AuthMethod>? = null
            var allowedCardNetworks: List<CardNetwork>? = null
            // The format hands over every element in declaration order
            var index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.READ_ALL) {
                allowedAuthMethods =
                    decodeSerializableElement(descriptor, 0, ArrayListSerializer(EnumSerializer(AuthMethod::class)))
                allowedCardNetworks =
                    decodeSerializableElement(descriptor, 1, ArrayListSerializer(EnumSerializer(CardNetwork::class)))
            } else {
                // Each pass handles the index just reported and then asks for the next one. Any
                // index other than 0, 1 or READ_DONE throws UnknownFieldException.
                while (true) {
                    when (index) {
                        CompositeDecoder.READ_DONE -> break

                        // A repeated key is decoded again.
                        0 -> allowedAuthMethods =
                            decodeSerializableElement(
                                descriptor,
                                index,
                                ArrayListSerializer(EnumSerializer(AuthMethod::class))
                            )

                        1 -> allowedCardNetworks =
                            decodeSerializableElement(
                                descriptor,
                                index,
                                ArrayListSerializer(EnumSerializer(CardNetwork::class))
                            )

                        else -> throw UnknownFieldException(index)
                    }
                    // endStructure is only reached after both lists pass the null check, so a
                    // missing field throws before the structure is closed.
                    index = decodeElementIndex(descriptor)
                }
            }

            // Both lists are required; a missing one throws MissingFieldException naming it.
            CardPaymentMethodParams(
                allowedAuthMethods ?: throw MissingFieldException("allowedAuthMethods"),
                allowedCardNetworks ?: throw MissingFieldException("allowedCardNetworks")
            ).also { endStructure(descriptor) }
        }

    /**
     * Both elements are always written, in index order, with the same list-of-enum serializers
     * that decoding uses. Lists are written in their stored order.
     */
    override fun serialize(encoder: Encoder, value: CardPaymentMethodParams): Unit =
        encoder.beginStructure(descriptor).run {
            encodeSerializableElement(
                descriptor,
                0,
                ArrayListSerializer(EnumSerializer(AuthMethod::class)),
                value.allowedAuthMethods
            )
            encodeSerializableElement(
                descriptor,
                1,
                ArrayListSerializer(EnumSerializer(CardNetwork::class)),
                value.allowedCardNetworks
            )
            endStructure(descriptor)
        }
}
