package ru.syneren.eshop.presentation.shoppingCart.orderCreation

/**
 * Where order creation goes once the order is made: to the bank's page to pay for it, or back to
 * the cart, which shows the order.
 */
interface OrderCreationNavigation {
    fun showPayment(formUrl: String, returnUrl: String, failUrl: String)

    fun showShoppingCart()
}
