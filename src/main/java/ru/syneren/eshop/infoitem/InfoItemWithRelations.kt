/*
 * Holds one info item as a kotlinx-serializable value, using this package's enums for bannerType,
 * type and actionType.
 */
package ru.syneren.eshop.infoitem

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding requires every field; the nullable ones accept explicit
 * null.
 */
@Serializable
data class InfoItemWithRelations(
    val id: String?,
    val body: String?,
    val createdAt: Long?,
    val creator: String?,
    val description: String?,
    val image: String?,
    val name: String?,
    val title: String?,
    val bannerType: BannerLayout?,
    val type: ItemType?,
    val sectionType: BoardImage?,
    val actionType: ActionType?,
    val detailImages: List<String>,
    val startDate: Long,
    val endDate: Long,
    val index: Int,
    val sectionName: String?,
    val sectionIndex: Int?,
    val bannerValues: List<String>,
    val canAddToCart: Boolean,
) {
    /**
     * Empty companion allows extensions on InfoItemWithRelations.Companion.
     */
    companion object
}
