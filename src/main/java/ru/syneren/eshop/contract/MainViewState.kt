package ru.syneren.eshop.contract

/**
 * The main screen's state: whether the app is online, and the number on the cart tab.
 */
interface MainViewState {
    fun setEnabled(enabled: Boolean)

    fun isEnabled(): Boolean

    fun getCartItemsCount(): Int

    fun setCartItemsCount(value: Int)
}
