package app.model

import kotlinx.serialization.Serializable

/**
 * On the wire this is lowercase text, see AggregationModeSerializer.
 */
@Serializable(with = AggregationModeSerializer::class)
enum class AggregationMode {
    SUM, MIN, AVG, MAX, TERMS
}
