/*
 * Turns checked lines back into plain cart lines, keeping each one's user quantity.
 */
package ru.syneren.eshop.domain.entity

fun List<EndedCatalogItem>.toCatalogItemsWithQuantity(): List<ShoppingCartItem> =
        map { it.toCartItem() }
