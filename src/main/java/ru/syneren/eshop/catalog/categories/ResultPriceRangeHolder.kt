package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.catalog2.PriceRange

/**
 * The price range the filters screen chose, read by the product list; null for no filter.
 */
class ResultPriceRangeHolder {
    var priceRange: PriceRange? = null
}
