/*
 * Lists card payment method kinds; CARD is the only constant.
 */
package ru.syneren.eshop.google_pay.serialization

enum class CardPaymentMethodType {
    CARD
}

internal typealias CardType = CardPaymentMethodType
