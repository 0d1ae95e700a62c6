package ru.syneren.eshop.queries

import ru.syneren.eshop.catalog.CatalogItemQueries

class CatalogQueriesImpl(
    private val database: AppDatabase,
    private val driver: b.e.a.b.d_2
) : b.e.a.i(driver), CatalogItemQueries {

    override fun insert(
        id: String, name: String, body: String?, description: String, price: Double,
        imageUrl: String, badgeText: String, badgeColor: String, unit: Double,
        attributes: String, detailImageUrls: String, remains: String,
        competitorsInfo: String?, measure: String, selectableProperties: String,
        isHidden: Long, updatedAt: Long?
    ) {
        // The subselect keeps the existing _id when a row with this id already exists. ?1 appears
        // twice, but one binding serves both.
        driver.b(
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
            // Binding indices must match the ?N positions in the SQL. Reordering the column list
            // without renumbering stores values in the wrong columns.
            a(1, id)
            a(2, name)
            a(3, body)
            a(4, description)
            a(5, price)
            a(6, imageUrl)
            a(7, badgeText)
            a(8, badgeColor)
            a(9, unit)
            a(10, attributes)
            a(11, detailImageUrls)
            a(12, remains)
            a(13, competitorsInfo)
            a(14, measure)
            a(15, selectableProperties)
            a(16, isHidden)
            a(17, updatedAt)
        }
        // Cart, combined and favorites queries all join catalog_items, so a catalog change must
        // refresh all three.
        a(
            database.cartQueries.cartQueries +
                    database.allWithCatalogItemsQueries.queries +
                    database.favoriteQueries.favoriteQueries
        )
    }
}
