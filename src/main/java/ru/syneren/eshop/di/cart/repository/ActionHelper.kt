package ru.syneren.eshop.di.cart.repository

import ru.syneren.eshop.domain.entity.ShoppingCartItem

/**
 * The shopping cart kept on the device; position is an item's quantity.
 */
interface ActionHelper {
    fun getAll(): List<ShoppingCartItem>

    fun remove(catalogItemId: String)

    fun updatePosition(catalogItemId: String, position: Float)
}
