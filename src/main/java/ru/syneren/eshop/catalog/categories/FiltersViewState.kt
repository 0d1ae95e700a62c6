package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.catalog2.PriceRange

/**
 * Holds the price range and the loading indicator flag as mutable state.
 */
interface FiltersViewState {

    var priceRange: PriceRange?

    var isLoadingShowed: Boolean

}
