/*
 * The cart presenter calls these on its listener: order creation with the cart's items, a
 * product's details with no entries preselected, and the recent order.
 */
package ru.syneren.eshop.presentation.shoppingCart

import ru.syneren.eshop.catalog2.SelectablePropertyEntry
import ru.syneren.eshop.domain.entity.OrderWithRelations
import ru.syneren.eshop.domain.entity.ShoppingCart

/**
 * The screens the cart opens.
 */
interface ShoppingCartNavigation {
    fun showClearCartDialog()

    fun showOrderCreation(products: List<ShoppingCart.Item>)

    fun showProductDetails(catalogItemId: String, selectedEntries: List<SelectablePropertyEntry>)

    fun showRecentOrder(recentOrder: OrderWithRelations)
}
