/*
 * Serializer for a tokenization specification, which pairs an enum type with a nested params
 * object. Decoding accepts elements by reported index, or all in order after READ_ALL, and
 * requires both. Encoding writes type through an enum serializer and delegates parameters to
 * TokenizationSpecificationParamsSerializer, so the params come out as their own nested structure.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl

/**
 * Serializer for CardPaymentMethod.TokenizationSpecification; both elements are required.
 */
internal object TokenizationSpecificationSerializer : GeneratedSerializer<TokenizationSpecification> {
    /**
     * Elements are added without the optional flag, so both count as required.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl(
        "ru.syneren.eshop.entity.google_pay.CardPaymentMethod.TokenizationSpecification",
        this
    ).apply {
        addElement("type")
        addElement("parameters")
    }

    override fun deserialize(decoder: Decoder): TokenizationSpecification {
        val input = decoder.beginStructure(descriptor)
        var type: TokenizationType? = null
        var parameters: CardPaymentMethod.TokenizationSpecification.Params? = null

        fun readElement(index: Int) {
            when (index) {
                // A fresh EnumSerializer for TokenizationType is built on each use, here as well
                // as in serialize and childSerializers.
                0 -> type = input.decodeSerializableElement(descriptor, 0, EnumSerializer(TokenizationType::class))
                // The nested params are decoded by their own serializer, which runs its own
                // missing-field checks before returning.
                1 -> parameters =
                    input.decodeSerializableElement(descriptor, 1, TokenizationSpecificationParamsSerializer)
                else -> throw UnknownFieldException(index)
            }
        }

        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                // After READ_ALL, elements 0 and then 1 are read in order and the loop ends.
                CompositeDecoder.READ_ALL -> {
                    for (i in 0..1) readElement(i)
                    break@loop
                }
                else -> readElement(index)
            }
        }
        input.endStructure(descriptor)

        // If either element never arrived, MissingFieldException names it.
        return TokenizationSpecification(
            type ?: throw MissingFieldException("type"),
            parameters ?: throw MissingFieldException("parameters")
        )
    }

    override fun serialize(encoder: Encoder, value: TokenizationSpecification) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, EnumSerializer(TokenizationType::class), value.type)
        output.encodeSerializableElement(descriptor, 1, TokenizationSpecificationParamsSerializer, value.parameters)
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(EnumSerializer(TokenizationType::class), TokenizationSpecificationParamsSerializer)
}
