package ru.syneren.eshop.domain.catalog.data

import ru.syneren.eshop.CatalogConfiguration

/**
 * The price range chosen in the filters, kept while the app runs; -1 stands for no bound.
 */
class PriceFiltersStore(override val settings: CatalogConfiguration) : FiltersDao {
    private var range = NO_RANGE

    override fun getRange(): Pair<Int, Int> = range

    override fun setRange(min: Int, max: Int) {
        range = min to max
    }

    override fun reset() {
        range = NO_RANGE
    }

    companion object {
        private val NO_RANGE = -1 to -1
    }
}
