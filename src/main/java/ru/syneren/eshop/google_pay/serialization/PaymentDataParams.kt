/*
 * Describes a payment data request: the merchant, the allowed card payment methods, the
 * transaction, optional email and shipping flags, shipping parameters and the API version pair. A
 * secondary constructor rebuilds the object from decoded values plus a bitmask of the elements
 * seen. writeSelf in the companion writes it element by element through the nested serializers.
 * Required elements are enforced by the mask when decoding, and optional nulls are dropped when
 * encoding unless defaults are requested.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer

@Serializable
internal data class PaymentDataParams(
    val merchantInfo: MerchantInfo,
    val allowedPaymentMethods: List<CardPaymentMethod>,
    val transactionInfo: TransactionInfo,
    val emailRequired: Boolean? = null,
    val shippingAddressRequired: Boolean? = null,
    val shippingAddressParameters: ShippingAddressParameters? = null,
    val apiVersion: Int,
    val apiVersionMinor: Int
) {
    // Used by the serializer: bit i of seen marks element i as read; a missing required one throws
    constructor(
        seen: Int,
        merchantInfo: MerchantInfo?,
        allowedPaymentMethods: List<CardPaymentMethod>?,
        transactionInfo: TransactionInfo?,
        emailRequired: Boolean?,
        shippingAddressRequired: Boolean?,
        shippingAddressParameters: ShippingAddressParameters?,
        apiVersion: Int,
        apiVersionMinor: Int
    ) : this(
        if ((seen and 1) != 0) merchantInfo!! else throw MissingFieldException("merchantInfo"),
        if ((seen and 2) != 0) allowedPaymentMethods!! else throw MissingFieldException("allowedPaymentMethods"),
        if ((seen and 4) != 0) transactionInfo!! else throw MissingFieldException("transactionInfo"),
        if ((seen and 8) != 0) emailRequired else null,
        if ((seen and 16) != 0) shippingAddressRequired else null,
        if ((seen and 32) != 0) shippingAddressParameters else null,
        if ((seen and 64) != 0) apiVersion else throw MissingFieldException("apiVersion"),
        if ((seen and 128) != 0) apiVersionMinor else throw MissingFieldException("apiVersionMinor")
    )

    companion object {
        /**
         * Called by PaymentDataParamsSerializer; a null optional element is skipped unless the
         * encoder asks for defaults.
         */
        fun writeSelf(self: PaymentDataParams, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The indices 0 through 7 used here must match the bit positions the secondary
            // constructor checks for each element.
            output.encodeSerializableElement(serialDesc, 0, MerchantInfoSerializer, self.merchantInfo)
            output.encodeSerializableElement(
                serialDesc, 1, ArrayListSerializer(CardPaymentMethodSerializer), self.allowedPaymentMethods
            )
            output.encodeSerializableElement(serialDesc, 2, TransactionInfoSerializer, self.transactionInfo)
            // Elements 3 to 5 are skipped when null, unless the encoder asks for defaults. In that
            // case an explicit null is written.
            if (self.emailRequired != null || output.shouldEncodeElementDefault(serialDesc, 3)) {
                output.encodeNullableSerializableElement(serialDesc, 3, BooleanSerializer, self.emailRequired)
            }
            if (self.shippingAddressRequired != null || output.shouldEncodeElementDefault(serialDesc, 4)) {
                output.encodeNullableSerializableElement(serialDesc, 4, BooleanSerializer, self.shippingAddressRequired)
            }
            if (self.shippingAddressParameters != null || output.shouldEncodeElementDefault(serialDesc, 5)) {
                output.encodeNullableSerializableElement(
                    serialDesc, 5, ShippingAddressParametersSerializer, self.shippingAddressParameters
                )
            }
            // The version Ints have no default value, so they are always written, last, at indices
            // 6 and 7.
            output.encodeIntElement(serialDesc, 6, self.apiVersion)
            output.encodeIntElement(serialDesc, 7, self.apiVersionMinor)
        }
    }
}
