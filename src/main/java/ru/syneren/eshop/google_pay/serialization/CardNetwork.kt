/*
 * Values for the allowedCardNetworks list that CardPaymentMethodParamsSerializer reads and writes.
 */
package ru.syneren.eshop.google_pay.serialization

internal enum class CardNetwork {
    AMEX,
    DISCOVER,
    JCB,
    MASTERCARD,
    VISA
}
