/*
 * Searches within one category id, with optional price range and sort order.
 */
package ru.syneren.eshop.catalog2

import ru.syneren.eshop.entity.catalog.SortOrder

data class CategorySearch(val categoryId: String, override val priceRange: PriceRange?, override val order: SortOrder) : SearchParams()
