/*
 * Keeps favorite catalog items in catalog_favorites. Three writes add an entry, remove one or
 * clear them all, and one read joins each favorite to its catalog item. Every write calls
 * notifyQueries on database.favoriteQueries.favoriteQueries, the same list the Query from
 * mapFavorites is built on, so listeners of that read are told to requery. Statement identifiers
 * 17 to 20 keep the driver's statements apart.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog.FavoriteItemQueries
import ru.syneren.eshop.catalog.FavoriteCatalogItem
import ru.syneren.eshop.catalog.FavoriteItem

class FavoriteQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), FavoriteItemQueries {

    internal val favoriteQueries = copyOnWriteList()

    override fun insert(catalogItemId: String) {
        // OR IGNORE turns a conflicting insert into a silent no-op instead of an error. One
        // example is a repeated id, if the column has a unique constraint.
        driver.execute(
            18,
            """
        |INSERT OR IGNORE INTO catalog_favorites(catalog_item_id)
        |VALUES (?1)
        """.trimMargin(),
            1
        ) {
            bindString(1, catalogItemId)
        }
        notifyQueries(database.favoriteQueries.favoriteQueries)
    }

    /**
     * Passing the FavoriteCatalogItem constructor fixes the row type, which is returned as
     * FavoriteItem.
     */
    override fun selectAll(): Query<FavoriteItem> =
        mapFavorites(::FavoriteCatalogItem)

    override fun deleteById(catalogItemId: String) {
        driver.execute(
            19,
            "DELETE FROM catalog_favorites WHERE catalog_item_id = ?1",
            1
        ) {
            bindString(1, catalogItemId)
        }
        notifyQueries(database.favoriteQueries.favoriteQueries)
    }

    override fun deleteAll() {
        // The SQL has no placeholders, so the parameter count is 0 and no binder is passed.
        driver.execute(20, "DELETE FROM catalog_favorites", 0)
        notifyQueries(database.favoriteQueries.favoriteQueries)
    }

    /**
     * Cursor index 0 is rowId and index 1 is catalog_item_id from catalog_favorites. Index 2
     * onward holds the catalog_items columns. Only body (5), competitors_info (15) and updatedAt
     * (19) are read as nullable. Every other value is forced with !!, so a NULL in one of those
     * columns throws when the row is mapped.
     */
    fun <T : Any> mapFavorites(
        mapper: (
            rowId: Long,
            catalog_item_id: String,
            _id: Long,
            id: String,
            name: String,
            body: String?,
            description: String,
            price: Double,
            image_url: String,
            badge_text: String,
            badge_color: String,
            unit: Double,
            attributes: String,
            detail_image_urls: String,
            remains: String,
            competitors_info: String?,
            measure: String,
            selectable_properties: String,
            isHidden: Long,
            updatedAt: Long?
        ) -> T
    ) = Query(
        17,
        favoriteQueries,
        driver,
        """
        |SELECT * FROM catalog_favorites
        |    JOIN catalog_items ON catalog_items.id = catalog_favorites.catalog_item_id
        """.trimMargin()
    ) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5),
            cursor.getString(6)!!,
            cursor.getDouble(7)!!,
            cursor.getString(8)!!,
            cursor.getString(9)!!,
            cursor.getString(10)!!,
            cursor.getDouble(11)!!,
            cursor.getString(12)!!,
            cursor.getString(13)!!,
            cursor.getString(14)!!,
            cursor.getString(15),
            cursor.getString(16)!!,
            cursor.getString(17)!!,
            cursor.getLong(18)!!,
            cursor.getLong(19)
        )
    }
}
