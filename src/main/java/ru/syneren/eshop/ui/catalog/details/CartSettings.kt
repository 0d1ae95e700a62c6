package ru.syneren.eshop.ui.catalog.details

/**
 * How the add-to-cart button shows: in pushcart mode its counter shows without text.
 */
class CartSettings(private val pushcartButtonMode: Boolean = false) {
    fun isPushcartButtonMode(): Boolean = pushcartButtonMode
}
