/*
 * Searches a given list of product ids, with optional price range and order.
 */
package ru.syneren.eshop.catalog2

import ru.syneren.eshop.entity.catalog.SortOrder

data class ProductsIdsSearch(val productsIds: List<String>, override val priceRange: PriceRange?, override val order: SortOrder) : SearchParams()
