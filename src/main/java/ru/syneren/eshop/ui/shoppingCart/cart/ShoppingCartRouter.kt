/*
 * Implements the cart's navigation contract by wrapping a screen argument object in a
 * ScreenRequest and passing it to the fragment's router. Every request passes the same two true
 * flags, so the four destinations differ only in their argument type and payload. The fragment's
 * router is read on each call.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import ru.syneren.eshop.catalog2.SelectablePropertyEntry
import ru.syneren.eshop.domain.entity.OrderWithRelations
import ru.syneren.eshop.domain.entity.ShoppingCart
import ru.syneren.eshop.presentation.shoppingCart.ShoppingCartNavigation
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.catalog.productDetails.ProductDetailsArgs
import ru.syneren.eshop.ui.shoppingCart.clearCart.ClearCartDialogArgs
import ru.syneren.eshop.ui.shoppingCart.orderCreation.OrderCreationArgs
import ru.syneren.eshop.ui.shoppingCart.recentOrder.RecentOrderArgs

class ShoppingCartRouter(private val fragment: ShoppingCartFragment) : ShoppingCartNavigation {

    override fun showClearCartDialog() {
        fragment.router.navigateTo(ScreenRequest(ClearCartDialogArgs(), true, true))
    }

    override fun showOrderCreation(products: List<ShoppingCart.Item>) {
        // The item list is handed to the order-creation arguments as received from the caller.
        fragment.router.navigateTo(ScreenRequest(OrderCreationArgs(products), true, true))
    }

    override fun showProductDetails(catalogItemId: String, selectedEntries: List<SelectablePropertyEntry>) {
        // ProductDetailsArgs takes a third argument here, always true, after the item id and
        // selected entries.
        fragment.router.navigateTo(ScreenRequest(ProductDetailsArgs(catalogItemId, selectedEntries, true), true, true))
    }

    override fun showRecentOrder(recentOrder: OrderWithRelations) {
        fragment.router.navigateTo(ScreenRequest(RecentOrderArgs(recentOrder), true, true))
    }
}
