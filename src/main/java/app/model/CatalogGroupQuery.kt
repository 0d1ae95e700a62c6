/*
 * Paging limit and offset plus a name filter for a catalog group lookup. Every field may stay
 * null, and toString prints the serial-style name.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.syneren.sl.summer.model.SLCatalogGroupQuery")
data class CatalogGroupQuery(
    val limit: Long? = null,
    val name: String? = null,
    val offset: Long? = null
) {
    override fun toString(): String = "SLCatalogGroupQuery(limit=$limit, name=$name, offset=$offset)"
}
