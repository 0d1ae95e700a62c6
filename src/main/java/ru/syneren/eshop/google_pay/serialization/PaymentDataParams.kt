package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.Serializable

/**
 * apiVersion and apiVersionMinor have no defaults, so decoding fails when either is absent.
 */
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
)
