/*
 * Sealed base for searches; every subclass supplies an optional price range and a sort order.
 */
package ru.syneren.eshop.catalog2

import ru.syneren.eshop.entity.catalog.SortOrder

sealed class SearchParams {
    abstract val priceRange: PriceRange?
    abstract val order: SortOrder
}
