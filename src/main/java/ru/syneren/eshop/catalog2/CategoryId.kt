package ru.syneren.eshop.catalog2

/**
 * Search within one category, identified by its string id.
 */
data class CategoryId(val categoryId: String, override val priceRange: PriceRange?, override val order: ShoppingCartItem) : SearchParams()
