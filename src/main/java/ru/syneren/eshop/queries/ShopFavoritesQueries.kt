/*
 * Stores and reads favorite shop ids in the shop_favorites table through the SqlDriver. Each write
 * runs its statement and then notifies the queries registered on the database's
 * shopFavoritesQueries. Live queries built by selectWith, which registers in queries, then re-run
 * and see the change.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog.FavoriteShopQueries

class ShopFavoritesQueries(
  private val database: AppDatabase,
  internal val driver: SqlDriver
) : TransacterImpl(driver), FavoriteShopQueries   {
  internal val queries: MutableList<Query<*>> = copyOnWriteList()

  val queryListeners: MutableList<Query<*>> = copyOnWriteList()

  override fun insertOrReplace(shop_id: String) {
    // INSERT OR IGNORE skips the row instead of failing when it breaks a table constraint, so a
    // repeated call leaves the existing row untouched.
    driver.execute(7, """
        |INSERT OR IGNORE INTO shop_favorites(shop_id)
        |VALUES (?1)
        """.trimMargin(), 1) {
          bindString(1, shop_id)
        }
    notifyQueries(database.shopFavoritesQueries.queries + database.shopFavoritesQueries.queryListeners)
  }

  override fun delete(shop_id: String) {
    driver.execute(8, """DELETE FROM shop_favorites WHERE shop_id = ?1""", 1) {
          bindString(1, shop_id)
        }
    notifyQueries(database.shopFavoritesQueries.queries + database.shopFavoritesQueries.queryListeners)
  }

  override fun countBy(shop_id: String): Query<Long> = ShopFavoriteCountQuery(this, shop_id) { cursor ->
    cursor.getLong(0)!!
  }

  override fun <T : Any> selectWith(mapper: (Long, String) -> T): Query<T> = Query(5, queries, driver,
      "SELECT * FROM shop_favorites",
      mapper = { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!
    )
  })
}
