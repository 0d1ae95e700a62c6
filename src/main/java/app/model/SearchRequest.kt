/*
 * Models a catalog search request with nine optional fields. The serializer builds it through the
 * secondary constructor, whose seen bitmask has one bit per element in declaration order. A clear
 * bit nulls that field. For example, seen = 3 keeps filter and limit, and bit 256 keeps only. The
 * companion returns SearchRequestSerializer. The file-wide suppression lets the code compile
 * against library declarations that are deprecated at error level.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationConstructorMarker

/**
 * A catalog search: filter, paging, order, free-text query and aggregations. Every field is
 * optional.
 */
@Serializable(with = SearchRequestSerializer::class)
data class SearchRequest(
    val filter: SearchFilter? = null,
    val limit: Long? = null,
    val offset: Long? = null,
    val order: SearchOrder? = null,
    val orderBy: String? = null,
    val orderFilter: SearchFilter? = null,
    val query: String? = null,
    val aggregations: List<Aggregation>? = null,
    val only: List<String>? = null
) {
    // Used by the serializer; each bit of seen marks an element that was read
    constructor(
        seen: Int,
        filter: SearchFilter?,
        limit: Long?,
        offset: Long?,
        order: SearchOrder?,
        orderBy: String?,
        orderFilter: SearchFilter?,
        query: String?,
        aggregations: List<Aggregation>?,
        only: List<String>?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        if ((seen and 1) != 0) filter else null,
        if ((seen and 2) != 0) limit else null,
        if ((seen and 4) != 0) offset else null,
        if ((seen and 8) != 0) order else null,
        if ((seen and 16) != 0) orderBy else null,
        if ((seen and 32) != 0) orderFilter else null,
        if ((seen and 64) != 0) query else null,
        if ((seen and 128) != 0) aggregations else null,
        if ((seen and 256) != 0) only else null
    )

    companion object {
        // Returns SearchRequestSerializer, the serializer named in the class annotation.
        fun serializer(): KSerializer<SearchRequest> = SearchRequestSerializer
    }
}
