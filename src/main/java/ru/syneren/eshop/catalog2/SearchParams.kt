package ru.syneren.eshop.catalog2

/**
 * Shared price range and order fields for every search kind; subclasses add what to search by.
 */
sealed class SearchParams {
    abstract val priceRange: PriceRange?
    abstract val order: ShoppingCartItem
}
