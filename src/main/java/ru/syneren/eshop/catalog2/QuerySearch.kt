/*
 * Searches by a free-text query, with optional price range and sort order.
 */
package ru.syneren.eshop.catalog2

import ru.syneren.eshop.entity.catalog.SortOrder

data class QuerySearch(val query: String, override val priceRange: PriceRange?, override val order: SortOrder) : SearchParams()
