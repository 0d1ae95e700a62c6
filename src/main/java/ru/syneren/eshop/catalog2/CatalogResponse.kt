/*
 * Holds one catalog response: items, count and value range, each possibly null.
 */
package ru.syneren.eshop.catalog2

import app.api.client.core.model.CatalogItem

data class CatalogResponse(
    val aggregations: ValueRange?,
    val count: Int?,
    val results: List<CatalogItem>?
) {
    companion object
}
