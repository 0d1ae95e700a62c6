package ru.syneren.eshop.domain.order

/**
 * The app's own addresses the bank returns to after a payment, paid or not; no screen loads them.
 */
object PaymentUrls {
    const val RETURN = "eshop://payment/success"
    const val FAIL = "eshop://payment/fail"
}
