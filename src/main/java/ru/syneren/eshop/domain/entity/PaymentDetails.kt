/*
 * Closed set of payment choices; only Online carries data, an optional credit card.
 */
package ru.syneren.eshop.domain.entity

sealed class PaymentDetails

object CashPayment : PaymentDetails()

object CardPayment : PaymentDetails()

data class Online(
    val creditCard: CreditCard?,
) : PaymentDetails()

object PlatformPayment : PaymentDetails()
