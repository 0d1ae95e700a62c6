package app.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing on decode; catalogItemId, count, price and shopId are
 * required.
 */
@Serializable
data class SLCatalogItemInShop(
    val badgeColor: String? = null,
    val badgeText: String? = null,
    val catalogItemId: String,
    val count: Double,
    val discountPrice: Double? = null,
    @Serializable(with = MeasureSerializer::class)
    val measure: Measure? = null,
    val price: Double,
    val shopId: String
)
