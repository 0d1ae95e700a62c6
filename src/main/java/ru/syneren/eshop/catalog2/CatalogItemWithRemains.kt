package ru.syneren.eshop.catalog2

import app.model.CatalogItemRemains
import app.api.client.core.model.Measure
import app.api.client.core.model.MeasureSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Transient

/**
 * selectable is Transient, so it is never serialized; it is recomputed from isHidden and
 * selectablePropertyEntries whenever an instance is built.
 */
@Serializable
data class CatalogItemWithRemains(
    val id: String,
    val badgeColor: String?,
    val badgeText: String?,
    val description: String?,
    val detailImages: List<String>,
    val image: String?,
    val body: String?,
    @Serializable(with = MeasureSerializer::class)
    val measure: Measure,
    val name: String?,
    val price: Float,
    val unit: Float,
    val remains: List<CatalogItemRemains>,
    val attributes: List<CatalogAttribute>,
    val selectablePropertyEntries: List<SelectablePropertyEntry>,
    val competitorsInfo: CompetitorsInfo?,
    @SerialName(value = "isHidden")
    val isHidden: Boolean,
    val updatedAt: Long
) {
    // Visible items that have selectable properties
    @Transient
    val selectable = !isHidden && selectablePropertyEntries.isNotEmpty()
}
