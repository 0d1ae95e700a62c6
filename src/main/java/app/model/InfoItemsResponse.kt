/*
 * Holds a search-style response with three optional parts: raw JSON aggregations, a list of result
 * items and a total count. All three default to null. Equality and hashing cover all three, so two
 * responses are equal only when the aggregations JSON, the result lists element by element, and
 * the totals all match.
 */
package app.model

import kotlinx.serialization.json.JsonElement

@kotlinx.serialization.Serializable
class InfoItemsResponse(internal val aggregations: JsonElement? = null, val results: List<InfoItemWithRelations>? = null, internal val total: Int? = null) {
    
    

    companion object {}

    

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            if (other is InfoItemsResponse) {
                if (this.aggregations == other.aggregations && this.results == other.results && this.total == other.total) return true else return false
            } else {
                return false
            }
        }
    }

    override fun hashCode(): Int {
        // Null parts contribute 0. A response with only total = 5 hashes to 5, and one with
        // nothing set hashes to 0.
        return ((this.aggregations?.hashCode() ?: 0) * 31 + (this.results?.hashCode() ?: 0)) * 31 + (this.total?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SLInfoItemsResponse(aggregations=${this.aggregations}, results=${this.results}, total=${this.total})"
    }
}
