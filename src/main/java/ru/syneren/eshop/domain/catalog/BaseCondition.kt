package ru.syneren.eshop.domain.catalog

import api.generated.shop.client.model.FilterCondition
import app.model.FilterOperator
import kotlinx.serialization.json.JsonPrimitive

/**
 * Products that are shown: neither hidden nor disabled.
 */
fun baseCondition(): FilterCondition = FilterCondition(
    operator = FilterOperator.AND,
    conditions = listOf(
        FilterCondition(field = "hidden", value = JsonPrimitive(false)),
        FilterCondition(field = "disabled", value = JsonPrimitive(false))
    )
)

/**
 * Filters over a catalog group's products.
 */
object CatalogGroupFilter {
    /**
     * All products of the group that are shown.
     */
    fun all(): app.model.FilterCondition = app.model.FilterCondition(
        expression = FilterOperator.AND,
        subFilters = listOf(
            app.model.FilterCondition(property = "hidden", value = JsonPrimitive(false)),
            app.model.FilterCondition(property = "disabled", value = JsonPrimitive(false))
        )
    )
}
