package ru.syneren.eshop.recommendations

/**
 * Whether the strip offers "+": only when the shop has a cart.
 */
class ShoppingCartInitialState(private val shoppingCartEnabled: Boolean) {
    fun isShoppingCartEnabled(): Boolean = shoppingCartEnabled
}
