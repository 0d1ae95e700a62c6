package ru.syneren.eshop.catalog2

/**
 * Search restricted to an explicit list of product ids.
 */
data class ProductsIds(val productsIds: List<String>, override val priceRange: PriceRange?, override val order: ShoppingCartItem) : SearchParams()
