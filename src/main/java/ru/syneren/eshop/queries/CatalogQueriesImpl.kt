/*
 * Writes catalog items into catalog_items with one upsert keyed on the item's id string. After the
 * write, it notifies the cart, recommendation and favorite listener lists, because those reads
 * include catalog item data and their joined results go stale when an item changes. It notifies no
 * list of its own.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog.CatalogItemQueries

class CatalogQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), CatalogItemQueries {

    override fun insert(
        id: String, name: String, body: String?, description: String, price: Double,
        imageUrl: String, badgeText: String, badgeColor: String, unit: Double,
        attributes: String, detailImageUrls: String, remains: String,
        competitorsInfo: String?, measure: String, selectableProperties: String,
        isHidden: Long, updatedAt: Long?
    ) {
        // The subquery finds the _id already stored for ?1. For an existing item, REPLACE rewrites
        // the row under that same _id, and for a new id it yields NULL. Inserting id "A" twice
        // therefore leaves a single row for "A" whose _id is the one it got first.
        driver.execute(
            26,
            """
        |INSERT OR REPLACE INTO catalog_items(
        |    _id,
        |    id,
        |    name,
        |    body,
        |    description,
        |    price,
        |    image_url,
        |    badge_text,
        |    badge_color,
        |    unit,
        |    attributes,
        |    detail_image_urls,
        |    remains,
        |    competitors_info,
        |    measure,
        |    selectable_properties,
        |    is_hidden,
        |    updated_at
        |)
        |VALUES ((SELECT (_id) FROM catalog_items WHERE id = ?1), ?1, ?2, ?3, ?4, ?5, ?6, ?7, ?8, ?9, ?10, ?11, ?12, ?13, ?14, ?15, ?16, ?17)
        """.trimMargin(),
            17
        ) {
            // The binding order must match placeholders ?1 to ?17. The nullable body,
            // competitorsInfo and updatedAt values bind SQL NULL when they are null.
            bindString(1, id)
            bindString(2, name)
            bindString(3, body)
            bindString(4, description)
            bindDouble(5, price)
            bindString(6, imageUrl)
            bindString(7, badgeText)
            bindString(8, badgeColor)
            bindDouble(9, unit)
            bindString(10, attributes)
            bindString(11, detailImageUrls)
            bindString(12, remains)
            bindString(13, competitorsInfo)
            bindString(14, measure)
            bindString(15, selectableProperties)
            bindLong(16, isHidden)
            bindLong(17, updatedAt)
        }
        notifyQueries(
            database.cartQueries.cartQueries +
                    database.recommendationQueries.recommendationQueries +
                    database.favoriteQueries.favoriteQueries
        )
    }
}
