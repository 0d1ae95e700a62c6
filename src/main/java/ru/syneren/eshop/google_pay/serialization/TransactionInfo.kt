/*
 * Transaction details: the currency code and price status are required, while the total price and
 * checkout option stay null when absent.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.syneren.eshop.entity.google_pay.PaymentDataParams.TransactionInfo")
internal data class TransactionInfo(
    val currencyCode: String,
    val totalPriceStatus: TotalPriceStatus,
    val totalPrice: String? = null,
    val checkoutOption: CheckoutOption? = null
)
