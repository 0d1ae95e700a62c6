package ru.syneren.eshop.catalog2

/**
 * Search by a text query, sharing price range and order fields.
 */
data class Query(val query: String, override val priceRange: PriceRange?, override val order: ShoppingCartItem) : SearchParams()
