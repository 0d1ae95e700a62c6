/*
 * Values for the allowedAuthMethods list that CardPaymentMethodParamsSerializer reads and writes.
 */
package ru.syneren.eshop.google_pay.serialization

internal enum class AuthMethod {
    PAN_ONLY,
    CRYPTOGRAM_3DS
}
