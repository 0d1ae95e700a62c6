/*
 * Accumulates a text query, filter, sort field, sort direction and result count in fields, then
 * builds a SearchConfig from them. searchConfig applies a block to a new builder and builds it.
 */
package ru.syneren.eshop.query

import api.generated.shop.client.model.FilterCondition
import api.generated.shop.client.model.SearchConfig
import app.model.SearchOrder
import ru.syneren.eshop.entity.catalog.SortOrder

/**
 * Builds a catalog or shops search: text query, filter, sort order and result count.
 */
class SearchConfigBuilder {
    private var query: String? = null
    private var filter: FilterCondition? = null
    private var orderBy: String? = null
    private var order: SearchOrder? = null
    private var count: Long? = null

    fun query(query: String?) {
        this.query = query
    }

    fun equals(filter: FilterCondition) {
        this.filter = filter
        // The filter's own orderBy is used only when no sort field is set yet. If
        // order(SortOrder.ABC) runs first, the field stays "name". If equals runs first, it takes
        // the filter's field, and a later order call overwrites it.
        orderBy = orderBy ?: filter.orderBy
    }

    /**
     * Alphabetical by name, or by price up or down.
     */
    fun order(order: SortOrder) {
        when (order) {
            SortOrder.ABC -> { orderBy = "name"; this.order = SearchOrder.ASC }
            SortOrder.PRICE_MIN -> { orderBy = "price"; this.order = SearchOrder.ASC }
            SortOrder.PRICE_MAX -> { orderBy = "price"; this.order = SearchOrder.DESC }
        }
    }

    fun count(count: Long) {
        this.count = count
    }

    /**
     * Any field that was never set is passed as null. The direction stays null unless order was
     * called.
     */
    fun build(): SearchConfig = SearchConfig(filter, query, orderBy, order, count)
}

fun searchConfig(block: SearchConfigBuilder.() -> Unit): SearchConfig = SearchConfigBuilder().apply(block).build()
