/*
 * Holds one cart row joined with its catalog item, exposing the catalog columns and quantity
 * through AllWithCatalogItems. It also keeps rowId, catalogItemId and legacyRowId, which the
 * interface does not expose.
 */
package ru.syneren.eshop.catalog

/**
 * Being a data class, equality and hashCode cover every constructor value, including the three row
 * identifiers. Two rows with identical catalog fields but different rowId values are therefore not
 * equal.
 */
data class AllWithCatalogItemsImpl(
    val rowId: Long,
    val catalogItemId: String,
    override val quantity: Double,
    val legacyRowId: Long,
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
    override val hidden: Long,
    override val updatedAt: Long?
) : AllWithCatalogItems {

    /**
     * Prints one field per line, labelled by its column name, e.g. legacyRowId as _id_ and hidden
     * as is_hidden. trimMargin removes everything up to each bar, so the source indentation does
     * not appear.
     */
    override fun toString(): String {
        return """
        |AllWithCatalogItems.Impl [
        |  _id: ${rowId}
        |  catalog_item_id: ${catalogItemId}
        |  quantity: ${quantity}
        |  _id_: ${legacyRowId}
        |  id: ${id}
        |  name: ${name}
        |  body: ${body}
        |  description: ${description}
        |  price: ${price}
        |  image_url: ${imageUrl}
        |  badge_text: ${badgeText}
        |  badge_color: ${badgeColor}
        |  unit: ${unit}
        |  attributes: ${attributes}
        |  detail_image_urls: ${detailImageUrls}
        |  remains: ${remains}
        |  competitors_info: ${competitorsInfo}
        |  measure: ${measure}
        |  selectable_properties: ${selectableProperties}
        |  is_hidden: ${hidden}
        |  updated_at: ${updatedAt}
        |]
        """.trimMargin()
    }
}
