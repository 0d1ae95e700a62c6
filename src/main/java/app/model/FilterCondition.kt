package app.model

import kotlinx.serialization.json.JsonElement

/**
 * A catalog filter as the query builders take it; sent as [SearchFilter].
 */
data class FilterCondition(
    val property: String? = null,
    val expression: FilterOperator? = null,
    val subFilters: List<FilterCondition>? = null,
    val value: JsonElement? = null
) {
    fun toSearchFilter(): SearchFilter = SearchFilter(property, expression, subFilters?.map { it.toSearchFilter() }, value)
}
