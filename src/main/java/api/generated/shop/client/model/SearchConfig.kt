/*
 * Describes a shop client search and turns it field by field into the SearchRequest sent to the
 * server.
 */
package api.generated.shop.client.model

import app.model.SearchOrder
import app.model.SearchRequest

/**
 * A search of the shop client; sent as [SearchRequest].
 */
data class SearchConfig(
    val filter: FilterCondition? = null,
    val query: String? = null,
    val orderBy: String? = filter?.orderBy,
    val order: SearchOrder? = null,
    val limit: Long? = null,
    val offset: Long? = null
) {
    /**
     * orderBy defaults to the filter's orderBy, so a filter with orderBy "price" sorts by price
     * unless another orderBy is passed.
     */
    fun toSearchRequest(): SearchRequest =
        SearchRequest(filter = filter?.toSearchFilter(), limit = limit, offset = offset, order = order, orderBy = orderBy, query = query)
}
