/*
 * Declares the read-only properties a catalog item exposes; only competitorsInfo, body and
 * updatedAt may be null, and isHidden is a Long rather than a Boolean.
 */
package ru.syneren.eshop.catalog

interface CatalogItem {
    val description: String
    val remains: String
    val badgeText: String
    val competitorsInfo: String?
    val badgeColor: String
    val unit: Double
    val measure: String
    val price: Double
    val detailImageUrls: String
    val isHidden: Long
    val selectableProperties: String
    val imageUrl: String
    val body: String?
    val updatedAt: Long?
    val attributes: String
    val id: String
    val name: String
}
