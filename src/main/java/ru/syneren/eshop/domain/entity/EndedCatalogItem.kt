/*
 * One cart line checked against current stock and price, keeping old and new totals so both can be
 * compared.
 */
package ru.syneren.eshop.domain.entity

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

data class EndedCatalogItem(
        val catalogItem: CatalogItemWithRemains,
        val userQuantity: Float,
        val existQuantity: Float,
        val oldItemPrice: Float,
        val newItemPrice: Float,
        val isEndedOrPriceChanged: Boolean,
) {
    /**
     * Price is per unit, so price 100, unit 1, quantity 2 gives 200.
     */
    val oldTotalPrice = oldItemPrice * userQuantity / catalogItem.unit
    val newTotalPrice = newItemPrice * userQuantity / catalogItem.unit
    val isQuantityEqual = userQuantity == existQuantity

    fun toCartItem() = ShoppingCartItem(catalogItem, userQuantity)

    companion object
}
