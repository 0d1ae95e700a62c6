/*
 * Payment method kinds; the order mapper produces CASH, CARD and ONLINE, never PLATFORM_PAY.
 */
package ru.syneren.eshop.domain.entity

enum class PaymentMethodType {
    CASH,
    CARD,
    ONLINE,
    PLATFORM_PAY,
}
