/*
 * Holds one catalog item as a data class implementing CatalogItem, and adds rowId, catalogItemId,
 * createdAt and itemId beyond the interface. Equality and hashCode come from the data class and
 * cover all 21 constructor properties, so two items with the same id but a different rowId are
 * unequal.
 */
package ru.syneren.eshop.catalog

data class CatalogItemData(
    val rowId: Long,
    val catalogItemId: String,
    val createdAt: Long,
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
) : CatalogItem {
    /**
     * Replaces the generated toString with a multi-line dump labelled by snake_case column names,
     * where rowId prints as _id and itemId as _id_; trimMargin strips everything up to each
     * leading bar and drops the blank first and last lines.
     */
    override fun toString(): String = """
        |All.Impl [
        |  _id: $rowId
        |  catalog_item_id: $catalogItemId
        |  created_at: $createdAt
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
