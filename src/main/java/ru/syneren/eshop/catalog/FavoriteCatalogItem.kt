/*
 * Holds one favorite joined with its catalog item, with the same fields as CatalogItemData except
 * createdAt. It implements FavoriteItem, which does not extend CatalogItem, so an instance cannot
 * be passed where a CatalogItem is expected.
 */
package ru.syneren.eshop.catalog

data class FavoriteCatalogItem(
    val rowId: Long,
    val catalogItemId: String,
    val itemId: Long,
    override val id: String,
    override val name: String,
    override val body: String?,
    override val description: String,
    override val price: Double,
    override val imageUrl: String,
    override val badgeText: String,
    override val badgeColor: String,
    override val unit: Double,
    override val attributes: String,
    override val detailImageUrls: String,
    override val remains: String,
    override val competitorsInfo: String?,
    override val measure: String,
    override val selectableProperties: String,
    override val isHidden: Long,
    override val updatedAt: Long?
) : FavoriteItem {
    /**
     * Uses the same layout as CatalogItemData's dump under the header
     * AllFavoritesWithCatalogItems.Impl; rowId prints as _id, itemId as _id_, and a null body,
     * competitorsInfo or updatedAt prints as null.
     */
    override fun toString(): String = """
        |AllFavoritesWithCatalogItems.Impl [
        |  _id: $rowId
        |  catalog_item_id: $catalogItemId
        |  _id_: $itemId
        |  id: $id
        |  name: $name
        |  body: $body
        |  description: $description
        |  price: $price
        |  image_url: $imageUrl
        |  badge_text: $badgeText
        |  badge_color: $badgeColor
        |  unit: $unit
        |  attributes: $attributes
        |  detail_image_urls: $detailImageUrls
        |  remains: $remains
        |  competitors_info: $competitorsInfo
        |  measure: $measure
        |  selectable_properties: $selectableProperties
        |  is_hidden: $isHidden
        |  updated_at: $updatedAt
        |]
        """.trimMargin()
}
