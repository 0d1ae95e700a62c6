/*
 * Reads and writes the recommendations table, joined to catalog_items for item data. Read methods
 * return Query objects registered in recommendationQueries, or in countQueries for the count. Each
 * write runs its SQL through the driver and then notifies both lists on
 * database.recommendationQueries, so every registered query re-runs even when no row changed.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog.CatalogItem
import ru.syneren.eshop.catalog.RecentlyViewedQueries

class RecommendationQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), RecentlyViewedQueries {
  /**
   * Listeners for the joined reads; selectWithCatalogItems and selectAll both register here under
   * identifier 12.
   */
  internal val recommendationQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val countQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Maps each joined row by position: columns 0 to 2 are recommendations (_id, catalog_item_id,
   * created_at) and columns 3 to 20 are catalog_items, so the mapping relies on SELECT * keeping
   * table column order.
   */
  fun <T : Any> selectWithCatalogItems(mapper: (
    _id: Long,
    catalog_item_id: String,
    created_at: Long,
    _id_: Long,
    data: String,
    created_at_: String,
    updated_at: String,
    name: String,
    price: Double,
    vendor: String,
    vendor_code: String,
    bar_code: String,
    weight: Double?,
    price_type: String?,
    pack_quantity: String?,
    icon: String?,
    images: String?,
    category: String?,
    brand: String,
    special_type: Long?,
    deleted_at: Long?
  ) -> T): Query<T> = Query(12, recommendationQueries, driver,
      "SELECT * FROM recommendations JOIN catalog_items ON recommendations.catalog_item_id = catalog_items.id") { cursor ->
    val _id = cursor.getLong(0)!!
    val catalog_item_id = cursor.getString(1)!!
    val created_at = cursor.getLong(2)!!
    // The underscore-suffixed names hold the catalog_items _id and created_at, kept apart from the
    // recommendations columns of the same name.
    val _id_ = cursor.getLong(3)!!
    val data = cursor.getString(4)!!
    val created_at_ = cursor.getString(5)!!
    val updated_at = cursor.getString(6)!!
    val name = cursor.getString(7)!!
    val price = cursor.getDouble(8)!!
    val vendor = cursor.getString(9)!!
    val vendor_code = cursor.getString(10)!!
    val bar_code = cursor.getString(11)!!
    // Columns read without !! may be null and reach mapper as null, while the !! reads throw on
    // null.
    val weight = cursor.getDouble(12)
    val price_type = cursor.getString(13)
    val pack_quantity = cursor.getString(14)
    val icon = cursor.getString(15)
    val images = cursor.getString(16)
    val category = cursor.getString(17)
    val brand = cursor.getString(18)!!
    val special_type = cursor.getLong(19)
    val deleted_at = cursor.getLong(20)
    mapper(
      _id,
      catalog_item_id,
      created_at,
      _id_,
      data,
      created_at_,
      updated_at,
      name,
      price,
      vendor,
      vendor_code,
      bar_code,
      weight,
      price_type,
      pack_quantity,
      icon,
      images,
      category,
      brand,
      special_type,
      deleted_at
    )
  }

  /**
   * Rows come oldest first by created_at, with _id breaking ties, and ShopMapper maps each row to
   * a CatalogItem.
   */
  override fun selectAll(): Query<CatalogItem> = Query(12, recommendationQueries, driver,
      "SELECT * FROM recommendations JOIN catalog_items ON recommendations.catalog_item_id = catalog_items.id ORDER BY recommendations.created_at, recommendations._id",
      ShopMapper(ShopConstructor))

  /**
   * count always yields exactly one row, so an empty table gives 0 rather than no row.
   */
  override fun count(): Query<Long> = Query(13, countQueries, driver,
      "SELECT count(_id) FROM recommendations") { cursor ->
    cursor.getLong(0)!!
  }

  override fun insert(catalog_item_id: String, created_at: Long) {
    // The parameter count 2 matches ?1 and ?2. _id is passed as NULL, and OR IGNORE skips a row
    // that breaks a constraint without raising an error.
    driver.execute(14, """
        |INSERT OR IGNORE INTO recommendations(_id, catalog_item_id, created_at)
        |VALUES (NULL, ?1, ?2)
        """.trimMargin(), 2) {
          bindString(1, catalog_item_id)
          bindLong(2, created_at)
        }
    notifyQueries(database.recommendationQueries.recommendationQueries +
        database.recommendationQueries.countQueries)
  }

  override fun deleteById(catalog_item_id: String) {
    // Removes every row for this catalog item, or none if it is absent; the notify below still
    // runs either way.
    driver.execute(15, "DELETE FROM recommendations WHERE catalog_item_id = ?1", 1) {
          bindString(1, catalog_item_id)
        }
    notifyQueries(database.recommendationQueries.recommendationQueries +
        database.recommendationQueries.countQueries)
  }

  /**
   * When several rows share the oldest created_at, this ordering has no _id tiebreak, unlike
   * selectAll, so SQLite chooses which of them is removed.
   */
  override fun deleteOldest() {
    // Deletes only the single oldest row by created_at, not the whole table. It does nothing on an
    // empty table.
    driver.execute(16,
        "DELETE FROM recommendations WHERE _id IN(SELECT _id FROM recommendations ORDER BY created_at ASC LIMIT 1)",
        0)
    notifyQueries(database.recommendationQueries.recommendationQueries +
        database.recommendationQueries.countQueries)
  }
}
