package ru.syneren.eshop.domain.catalog.groups

import ru.syneren.eshop.CatalogConfiguration

interface FiltersDao {

    /**
     * The catalog's settings, which say whether the filters are offered.
     */
    val settings: CatalogConfiguration

    /**
     * Returns the stored integer min/max range as a Pair.
     */
    fun getRange(): Pair<Int, Int>

    fun setRange(min: Int, max: Int)

    fun reset()

}
