package api.generated.shop.client.model

import app.model.FilterOperator
import app.model.SearchFilter
import kotlinx.serialization.json.JsonElement

/**
 * A filter of the shop client: [field] tested against [value], combined by [operator] with
 * [conditions]. [orderBy] is the field that a search with this filter is sorted by.
 */
data class FilterCondition(
    val field: String? = null,
    val operator: FilterOperator? = null,
    val value: JsonElement? = null,
    val conditions: List<FilterCondition>? = null,
    val orderBy: String? = null
) {
    fun toSearchFilter(): SearchFilter = SearchFilter(field, operator, conditions?.map { it.toSearchFilter() }, value)
}
