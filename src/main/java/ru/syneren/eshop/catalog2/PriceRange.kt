package ru.syneren.eshop.catalog2

/**
 * The chosen price range and the bounds it may take.
 */
data class PriceRange(
    val minPrice: Int,
    val maxPrice: Int,
    val minBound: Int,
    val maxBound: Int
)
