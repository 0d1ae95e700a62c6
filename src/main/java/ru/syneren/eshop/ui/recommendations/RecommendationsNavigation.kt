/*
 * Turns a recommendation click into a catalog item screen request. The request carries the item
 * id, an empty list and whether the user came from the shopping cart.
 */
package ru.syneren.eshop.ui.recommendations

import ru.syneren.eshop.recommendations.RecommendationsRouter
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.catalog.item.CatalogItemArgs

class RecommendationsNavigation(private val fragment: RecommendationsFragment) : RecommendationsRouter {
    override fun openCatalogItem(catalogItemId: String, isFromShoppingCart: Boolean) {
        fragment.router.navigateTo(ScreenRequest(CatalogItemArgs(catalogItemId, emptyList(), isFromShoppingCart = isFromShoppingCart), true, true))
    }
}
