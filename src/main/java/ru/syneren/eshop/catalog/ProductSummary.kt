package ru.syneren.eshop.catalog

/**
 * Only description and name are non-null, so every other field may be absent.
 */
interface ProductSummary {
    val description: String
    val badgeText: String?
    val price: Double?
    val badgeColor: String?
    val rowId: Long?
    val unit: String?
    val discountPrice: Double?
    val imageUrl: String?
    val detailImageUrls: String?
    val attributes: String?
    val weight: Double?
    val catalogItemId: String?
    val body: String?
    val selectableProperties: String?
    val createdAt: Long?
    val category: String?
    val updatedAt: Long?
    val name: String
}
