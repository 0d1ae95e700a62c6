package generated.eshop.api.client.models

import app.model.InfoItemWithRelations
import app.model.InfoItemsResponse

/**
 * Info items found, with their results as [items].
 */
data class InfoItems(
    val total: Int? = null,
    val items: List<InfoItemWithRelations>? = null
) {
    constructor(response: InfoItemsResponse) : this(response.total, response.results)
}
