/*
 * Reads column 0 as a Long and column 1 as a String and passes both to combiner; a null in either
 * column throws.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.db.SqlCursor

internal class CursorPairMapper<out T : Any>(
  private val combiner: (Long, String) -> T
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T {
    val _id = cursor.getLong(0)!!
    val catalog_item_id = cursor.getString(1)!!
    return combiner(_id, catalog_item_id)
  }
}
