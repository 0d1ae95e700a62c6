/*
 * Lists tokenization kinds; PAYMENT_GATEWAY is the only constant.
 */
package ru.syneren.eshop.google_pay.serialization

enum class TokenizationType {
    PAYMENT_GATEWAY
}
