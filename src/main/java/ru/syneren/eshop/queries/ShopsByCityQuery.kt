/*
 * Live query for one city's shops. It registers in shopQueries.queries, so each ShopQueries write
 * makes it re-run execute with the same city.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor

internal class ShopsByCityQuery<out T : Any> (
  private val shopQueries: ShopQueries,
  private val cityId: String,
  mapper: (SqlCursor) -> T
) : Query<T>(shopQueries.queries, mapper) {
  override fun execute() =
    shopQueries.driver.executeQuery(21, "SELECT * FROM shops WHERE city_id = ?1", 1) {
      bindString(1, cityId)
    }
}
