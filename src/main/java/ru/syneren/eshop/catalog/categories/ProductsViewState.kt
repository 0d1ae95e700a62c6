/*
 * Maps sortOrder and shoppingCartItems onto ProductsView's selectedOrder and products, reading and
 * writing straight through.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.domain.entity.ShoppingCartItem
import ru.syneren.eshop.entity.catalog.SortOrder

/**
 * The presenter's names for the product list's state.
 */
var ProductsView.sortOrder: SortOrder
    get() = selectedOrder
    set(value) {
        selectedOrder = value
    }

/**
 * A null list is passed on unchanged.
 */
var ProductsView.shoppingCartItems: List<ShoppingCartItem>?
    get() = products
    set(value) {
        products = value
    }
