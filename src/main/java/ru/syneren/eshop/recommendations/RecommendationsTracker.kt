package ru.syneren.eshop.recommendations

/**
 * Where a product chosen in the strip goes.
 */
interface RecommendationsTracker {
    fun track(catalogItemId: String, isFromShoppingCart: Boolean)
}
