package app.model

import kotlinx.serialization.Serializable

/**
 * How sub-filters combine; on the wire "and" or "or", see SearchModeSerializer.
 */
@Serializable(with = SearchModeSerializer::class)
enum class SearchMode {
    AND, OR
}
