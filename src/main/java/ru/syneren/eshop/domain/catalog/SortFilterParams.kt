/*
 * Wraps SearchParams for GetSortedProductsUseCase, which branches on its concrete subtype.
 */
package ru.syneren.eshop.domain.catalog

import ru.syneren.eshop.catalog2.SearchParams

data class SortFilterParams(
    val sortFilterParams: SearchParams
) {
    override fun toString(): String = "Params(sortFilterParams=$sortFilterParams)"
}
