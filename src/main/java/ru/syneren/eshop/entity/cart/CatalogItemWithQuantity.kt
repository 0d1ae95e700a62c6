/*
 * Exposes the domain shopping-cart item to cart code as CatalogItemWithQuantity.
 */
package ru.syneren.eshop.entity.cart

typealias CatalogItemWithQuantity = ru.syneren.eshop.domain.entity.ShoppingCartItem
