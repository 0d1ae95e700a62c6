package ru.syneren.eshop.catalog

/**
 * Row shape returned by CartItemQueries.selectAll. The hidden flag is a Long, not a
 * Boolean.
 */
interface AllWithCatalogItems {
    val id: String
    val name: String
    val body: String?
    val description: String
    val price: Double
    val imageUrl: String
    val badgeText: String
    val badgeColor: String
    val unit: Double
    val attributes: String
    val detailImageUrls: String
    val remains: String
    val competitorsInfo: String?
    val measure: String
    val selectableProperties: String
    val hidden: Long
    val updatedAt: Long?
    val quantity: Double
}
