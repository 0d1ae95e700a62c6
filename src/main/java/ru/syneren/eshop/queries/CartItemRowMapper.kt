package ru.syneren.eshop.queries

import com.squareup.sqldelight.db.SqlCursor

/**
 * Maps a row of the shopping_cart_items and catalog_items join by position: columns 0 to 2 are the
 * cart row, 3 to 20 the catalog item. Only body (6), competitors_info (16) and updated_at (20) may
 * be NULL.
 */
internal class CartItemRowMapper<out T : Any>(private val mapper: (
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
) -> T) : (SqlCursor) -> T {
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
