/*
 * Describes a search filter that can nest through subFilter and carries its value as a raw
 * JsonElement. All four fields are optional, and the companion supplies SLSearchFilterSerializer
 * as the serializer.
 */
package app.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SearchFilter(
    val field: String? = null,




    val mode: SearchMode? = null,





    val subFilter: List<SearchFilter>? = null,






    val value: JsonElement? = null


) {
    companion object {
        fun serializer(): kotlinx.serialization.KSerializer<SearchFilter> = SLSearchFilterSerializer
    }

    override fun toString(): String =
        "SLSearchFilter(field=$field, mode=$mode, subFilter=$subFilter, value=$value)"
}
