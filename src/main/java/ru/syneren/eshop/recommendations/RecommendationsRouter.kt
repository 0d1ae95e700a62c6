package ru.syneren.eshop.recommendations

/**
 * Where a product chosen in the strip goes.
 */
interface RecommendationsRouter {
    fun openCatalogItem(catalogItemId: String, isFromShoppingCart: Boolean)
}
