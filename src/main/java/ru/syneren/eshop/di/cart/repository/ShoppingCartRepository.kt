package ru.syneren.eshop.di.cart.repository

import ru.syneren.eshop.domain.entity.ShoppingCartItem

/**
 * The shopping cart kept on the device, each item with its quantity.
 */
interface ShoppingCartRepository {
    fun getAll(): List<ShoppingCartItem>

    fun remove(catalogItemId: String)

    fun updateQuantity(catalogItemId: String, quantity: Float)
}
