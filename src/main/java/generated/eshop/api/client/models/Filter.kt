package generated.eshop.api.client.models

import app.model.FilterOperator
import app.model.SearchFilter
import kotlinx.serialization.json.JsonElement

/**
 * An info items filter: [field] tested against [value], combined by [operator] with [filters];
 * sent as [SearchFilter].
 */
data class Filter(
    val filters: List<Filter>? = null,
    val operator: FilterOperator? = null,
    val field: String? = null,
    val value: JsonElement? = null
) {
    fun toSearchFilter(): SearchFilter = SearchFilter(field, operator, filters?.map { it.toSearchFilter() }, value)
}
