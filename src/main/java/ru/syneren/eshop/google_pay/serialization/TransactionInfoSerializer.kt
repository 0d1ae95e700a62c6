/*
 * Converts transaction info to and from a four-element structure. Decoding takes elements by
 * reported index, or all four in order after READ_ALL. Only the first two must appear; the last
 * two stay null when absent. Encoding always writes currency and status, and skips a null price or
 * checkout option unless the encoder asks for defaults.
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable

/**
 * Serializer for TransactionInfo: currencyCode and totalPriceStatus are required, the other two
 * elements are optional.
 */
internal object TransactionInfoSerializer : GeneratedSerializer<TransactionInfo> {
    /**
     * The serial name places TransactionInfo inside PaymentDataParams; the true flag marks
     * elements 2 and 3 optional, which matches the null checks in serialize.
     */
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.eshop.entity.google_pay.PaymentDataParams.TransactionInfo", this).apply {
            addElement("currencyCode")
            addElement("totalPriceStatus")
            addElement("totalPrice", true)
            addElement("checkoutOption", true)
        }

    override fun deserialize(decoder: Decoder): TransactionInfo {
        val input = decoder.beginStructure(descriptor)
        var currencyCode: String? = null
        var totalPriceStatus: TotalPriceStatus? = null
        var totalPrice: String? = null
        var checkoutOption: CheckoutOption? = null

        // Both decoding paths share this reader; the two optional elements use nullable
        // serializers, so an explicit null is accepted.
        fun readElement(index: Int) {
            when (index) {
                0 -> currencyCode = input.decodeStringElement(descriptor, 0)
                1 -> totalPriceStatus =
                    input.decodeSerializableElement(descriptor, 1, EnumSerializer(TotalPriceStatus::class))
                2 -> totalPrice = input.decodeNullableSerializableElement(descriptor, 2, makeNullable(StringSerializer))
                3 -> checkoutOption = input.decodeNullableSerializableElement(
                    descriptor, 3, makeNullable(EnumSerializer(CheckoutOption::class))
                )
                else -> throw UnknownFieldException(index)
            }
        }

        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                // READ_ALL reads all four elements in index order, including the optional ones,
                // then leaves the loop.
                CompositeDecoder.READ_ALL -> {
                    for (i in 0..3) readElement(i)
                    break@loop
                }
                else -> readElement(index)
            }
        }
        input.endStructure(descriptor)

        // Only currencyCode and totalPriceStatus are checked. For example, input with just
        // currencyCode and totalPrice fails with MissingFieldException for totalPriceStatus.
        return TransactionInfo(
            currencyCode ?: throw MissingFieldException("currencyCode"),
            totalPriceStatus ?: throw MissingFieldException("totalPriceStatus"),
            totalPrice,
            checkoutOption
        )
    }

    override fun serialize(encoder: Encoder, value: TransactionInfo) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.currencyCode)
        output.encodeSerializableElement(descriptor, 1, EnumSerializer(TotalPriceStatus::class), value.totalPriceStatus)
        // PaymentRequest passes a formatted price, so in that path the price is written; a null
        // price is dropped unless defaults are encoded.
        if (value.totalPrice != null || output.shouldEncodeElementDefault(descriptor, 2)) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.totalPrice)
        }
        // A null checkout option is skipped under the same rule.
        if (value.checkoutOption != null || output.shouldEncodeElementDefault(descriptor, 3)) {
            output.encodeNullableSerializableElement(
                descriptor, 3, EnumSerializer(CheckoutOption::class), value.checkoutOption
            )
        }
        output.endStructure(descriptor)
    }

    /**
     * The optional elements get nullable serializers, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        EnumSerializer(TotalPriceStatus::class),
        makeNullable(StringSerializer),
        makeNullable(EnumSerializer(CheckoutOption::class))
    )
}
