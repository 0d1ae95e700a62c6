/*
 * Stores the shopping cart in SQLite through a SqlDriver. Two writes change rows in
 * shopping_cart_items, and one read joins each cart row to its catalog item. After each write,
 * notifyQueries is called on the cart listener lists reached through database.cartQueries, so
 * listeners of the Query that mapCartItems builds on cartQueries can requery. The first integer
 * passed to execute and Query identifies each statement to the driver, so 1, 2 and 3 must not be
 * reused for other SQL.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog.AllWithCatalogItems
import ru.syneren.eshop.catalog.AllWithCatalogItemsImpl
import ru.syneren.eshop.catalog.CartItemQueries

class CartQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), CartItemQueries {

    private val cartItemQueries = copyOnWriteList()
    /**
     * Every Query from mapCartItems registers here. Writes in this class and in CatalogQueriesImpl
     * notify this list.
     */
    internal val cartQueries = copyOnWriteList()

    override fun selectAll(): Query<AllWithCatalogItems> =
        mapCartItems(::AllWithCatalogItemsImpl)

    override fun deleteById(catalogItemId: String) {
        driver.execute(
            3,
            "DELETE FROM shopping_cart_items WHERE catalog_item_id = ?1",
            1
        ) {
            bindString(1, catalogItemId)
        }
        notifyQueries(database.cartQueries.cartItemQueries + database.cartQueries.cartQueries)
    }

    override fun updateQuantity(catalogItemId: String, quantity: Double) {
        // The subquery looks up the _id already stored for this catalog item, so INSERT OR REPLACE
        // overwrites that row instead of adding a second one. With no match, it yields NULL. ?1
        // appears twice but is bound only once.
        driver.execute(
            2,
            """
        |INSERT OR REPLACE INTO shopping_cart_items(_id, catalog_item_id, quantity)
        |VALUES (
        |    (SELECT _id FROM shopping_cart_items WHERE catalog_item_id = ?1),
        |    ?1,
        |    ?2
        |)
        """.trimMargin(),
            2
        ) {
            bindString(1, catalogItemId)
            bindDouble(2, quantity)
        }
        notifyQueries(database.cartQueries.cartItemQueries + database.cartQueries.cartQueries)
    }

    /**
     * SELECT * returns the cart columns (rowId, catalog_item_id, quantity) before the
     * catalog_items columns, and the mapper's parameters follow that order.
     */
    fun <T : Any> mapCartItems(
        mapper: (
            rowId: Long,
            catalog_item_id: String,
            quantity: Double,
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
        1,
        cartQueries,
        driver,
        """
        |SELECT * FROM shopping_cart_items
        |    JOIN catalog_items ON catalog_items.id = shopping_cart_items.catalog_item_id
        """.trimMargin(),
        CartItemRowMapper(mapper)
    )

}
