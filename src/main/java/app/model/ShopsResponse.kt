package app.model

import kotlinx.serialization.Serializable

/**
 * Shops and their groups; both lists are optional.
 */
@Serializable(with = ShopsResponseSerializer::class)
data class ShopsResponse(
    val groups: List<ShopGroupWithRelations>? = null,
    val items: List<ShopWithRelations>? = null
)
