/*
 * Collects the parts of a search request (text query, filter, aggregations, offset and limit) in a
 * mutable Builder and turns them into one SearchRequest. The object-level build runs the given
 * block on a fresh Builder and then builds it. Any part that is not set stays null in the request.
 */
package ru.syneren.eshop.query

import app.model.Aggregation
import app.model.FilterCondition
import app.model.SearchRequest

/**
 * Builds a catalog search with aggregations.
 */
object CatalogQueryBuilders {
    class Builder {
        private var query: String? = null
        private var filter: FilterCondition? = null
        private var aggregations: List<Aggregation>? = null
        private var offset: Long? = null
        private var limit: Long? = null

        fun query(query: String?) {
            this.query = query
        }

        fun filter(filter: FilterCondition) {
            this.filter = filter
        }

        fun aggregations(aggregations: List<Aggregation>) {
            this.aggregations = aggregations
        }

        fun offset(offset: Long) {
            this.offset = offset
        }

        fun limit(limit: Long) {
            this.limit = limit
        }

        /**
         * The filter is converted with toSearchFilter here, at build time; a null filter stays
         * null.
         */
        fun build(): SearchRequest =
            SearchRequest(filter = filter?.toSearchFilter(), limit = limit, offset = offset, query = query, aggregations = aggregations)
    }

    /**
     * Each call makes a new Builder, so nothing carries over from one request to the next.
     */
    fun build(block: Builder.() -> Unit): SearchRequest = Builder().apply(block).build()
}
