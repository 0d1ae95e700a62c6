package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.entity.catalog.SortOption

/**
 * Holds the chosen sort option and the loading indicator flag as mutable state.
 */
interface SortAndFilterView {

    var selectedOrder: SortOption

    var isLoadingShowed: Boolean

}
