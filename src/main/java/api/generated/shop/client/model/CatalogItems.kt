/*
 * Holds a shop client catalog answer. The secondary constructor copies a CatalogResponse and moves
 * its results into items.
 */
package api.generated.shop.client.model

import app.model.CatalogItemWithRemains
import app.model.CatalogResponse
import kotlinx.serialization.json.JsonElement

/**
 * A catalog answer with its results as [items].
 */
data class CatalogItems(
    val aggregations: JsonElement? = null,
    val count: Int? = null,
    val items: List<CatalogItemWithRemains>? = null
) {
    /**
     * aggregations and count pass through unchanged, and a null results list stays null.
     */
    constructor(response: CatalogResponse) : this(response.aggregations, response.count, response.results)
}
