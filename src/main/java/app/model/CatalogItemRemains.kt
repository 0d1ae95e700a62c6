package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * What one shop holds of a catalog item. Every field is optional.
 */
@Serializable(with = RemainSerializer::class)
data class CatalogItemRemains(
    val badgeColor: String? = null,
    val badgeText: String? = null,
    val count: Double? = null,
    val discountPrice: Double? = null,
    val price: Double? = null,
    val shopId: String? = null
) {
    companion object {
        fun serializer(): KSerializer<CatalogItemRemains> = RemainSerializer
    }
}
