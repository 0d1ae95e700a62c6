package ru.syneren.eshop.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor

/**
 * Registers in queryListeners, so any write that notifies that list re-runs this count.
 */
internal class ShopFavoriteCountQuery<out T : Any>(
  private val shopFavoriteQueries: ShopFavoritesQueries,
  private val shopId: String,
  mapper: (SqlCursor) -> T
) : Query<T>(shopFavoriteQueries.queryListeners, mapper) {
  /**
   * shopId is bound to ?1 on every execution. Identifier 6 keys the driver's statement cache.
   */
  override fun execute(): SqlCursor = shopFavoriteQueries.driver.executeQuery(6,
      "SELECT count(_id) FROM shop_favorites WHERE shop_id = ?1", 1) {
        bindString(1, shopId)
      }
}
