package ru.syneren.eshop.domain.catalog.groups

interface FiltersDao {

    /**
     * Returns the stored integer min/max range as a Pair.
     */
    fun getRange(): Pair<Int, Int>

    fun setRange(min: Int, max: Int)

    fun reset()

}
