/*
 * Describes one aggregation: a field name, an optional filter, a mode written as a lowercase
 * string, and an optional name and size. Its companion returns AggregationSerializer.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class SLAggregation(
    val field: String,
    val filter: AggregationFilter? = null,
    /**
     *  `sum`, `min`, `avg`, `max`, `terms`
     */
    @Serializable(with = AggregationModeSerializer::class)
    val mode: AggregationMode,

    val name: String? = null,

    val size: Long? = null
) {
    companion object {
        fun serializer(): kotlinx.serialization.KSerializer<SLAggregation> = AggregationSerializer
    }
}
