package ru.syneren.eshop.catalog2

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull

/**
 * The app's catalog response for the one the server sent: the "min" and "max" aggregations
 * become the value range.
 */
object CatalogMapper {
    fun map(response: app.model.CatalogResponse): CatalogResponse {
        val aggregations = response.aggregations as? JsonObject
        val min = aggregations?.getObjectOrNull("min")?.getPrimitiveOrNull("value")?.intOrNull
        val max = aggregations?.getObjectOrNull("max")?.getPrimitiveOrNull("value")?.intOrNull
        val range = if (min != null && max != null) ValueRange(min, max) else null
        return CatalogResponse(range, response.count, response.results)
    }
}
