/*
 * Turns one 21-column result row into a value by reading each column by position and passing them
 * to the supplied function, so it can serve as a Query row mapper. The column types must match the
 * function's parameters in order.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.db.SqlCursor

internal class ShopDetailMapper(private val mapper: (
  Long,
  String,
  Double,
  Long,
  String,
  String,
  String?,
  String,
  Double,
  String,
  String,
  String,
  Double,
  String,
  String,
  String,
  String?,
  String,
  String,
  Long,
  Long?
) -> Any?) : (SqlCursor) -> Any? {
  /**
   * Columns 6, 16 and 20 may be null. Every other column is asserted non-null, so a null there
   * throws NullPointerException.
   */
  override fun invoke(cursor: SqlCursor) = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getDouble(2)!!,
    cursor.getLong(3)!!,
    cursor.getString(4)!!,
    cursor.getString(5)!!,
    cursor.getString(6),
    cursor.getString(7)!!,
    cursor.getDouble(8)!!,
    cursor.getString(9)!!,
    cursor.getString(10)!!,
    cursor.getString(11)!!,
    cursor.getDouble(12)!!,
    cursor.getString(13)!!,
    cursor.getString(14)!!,
    cursor.getString(15)!!,
    cursor.getString(16),
    cursor.getString(17)!!,
    cursor.getString(18)!!,
    cursor.getLong(19)!!,
    cursor.getLong(20)
  )
}
