/*
 * Builds the two JSON strings Google Pay takes, the readiness check and the payment data. Both use
 * one shared card method and the constants below, and both are encoded with a stable Json
 * configuration.
 */
package ru.syneren.eshop.google_pay.serialization

import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

/**
 * What Google Pay is asked for to pay [totalPrice] roubles to [merchant]: a card, tokenized for the
 * bank's payment gateway, where [merchant]'s id is the shop's.
 */
class PaymentRequest(private val merchant: MerchantInfo, private val totalPrice: Float) {
    /**
     * The card allows PAN-only and 3-D Secure cryptogram authentication on two networks; a null
     * merchant id is sent as an empty string.
     */
    private val card = CardPaymentMethod(
        CardPaymentMethodType.CARD,
        CardPaymentMethodParams(listOf(AuthMethod.PAN_ONLY, AuthMethod.CRYPTOGRAM_3DS), listOf(CardNetwork.MASTERCARD, CardNetwork.VISA)),
        TokenizationSpecification(
            TokenizationType.PAYMENT_GATEWAY,
            CardPaymentMethod.TokenizationSpecification.Params(GATEWAY, merchant.merchantId.orEmpty())
        )
    )

    fun isReadyToPayJson(): String =
        json.stringify(IsReadyToPayParamsSerializer, IsReadyToPayParams(listOf(card), null, API_VERSION, API_VERSION_MINOR))

    /**
     * The total is formatted with two decimals in the US locale, so the separator is a dot: 1234.5
     * becomes 1234.50.
     */
    fun paymentDataJson(): String = json.stringify(
        PaymentDataParamsSerializer,
        PaymentDataParams(
            merchantInfo = merchant,
            allowedPaymentMethods = listOf(card),
            transactionInfo = TransactionInfo("RUB", TotalPriceStatus.FINAL, "%.2f".format(Locale.US, totalPrice)),
            apiVersion = API_VERSION,
            apiVersionMinor = API_VERSION_MINOR
        )
    )

    private companion object {
        const val GATEWAY = "sberbank"
        const val API_VERSION = 2
        const val API_VERSION_MINOR = 0
        val json = Json(JsonConfiguration.Stable)
    }
}
