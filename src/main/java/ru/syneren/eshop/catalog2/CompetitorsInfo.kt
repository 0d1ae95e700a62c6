package ru.syneren.eshop.catalog2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Competitors' prices for an item; relevantDate tells when they were taken.
 */
@Serializable(with = CompetitorsInfoSerializer::class)
data class CompetitorsInfo(
    val relevantDate: Long,
    val prices: List<CompetitorPrice>
) {
    companion object {
        fun serializer(): KSerializer<CompetitorsInfo> = CompetitorsInfoSerializer
    }
}

@Serializable
data class CompetitorPrice(
    val price: Float,
    val color: String
)
