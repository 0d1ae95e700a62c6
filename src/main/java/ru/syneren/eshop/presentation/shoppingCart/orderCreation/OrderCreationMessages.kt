package ru.syneren.eshop.presentation.shoppingCart.orderCreation

import ru.syneren.eshop.domain.entity.PaymentMethodType

/**
 * What the order creation screen is told besides its state: the block to bring into view, the
 * ways to pay, whether the order can be sent, and a failure.
 */
interface OrderCreationMessages {
    fun showBlock(position: Int)

    fun showPaymentMethods(methods: List<PaymentMethodType>, selected: PaymentMethodType?)

    fun setOrderEnabled(enabled: Boolean)

    fun showError(error: Throwable)
}
