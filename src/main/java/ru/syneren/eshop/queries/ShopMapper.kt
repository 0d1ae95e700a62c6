/*
 * Adapts a 21-argument function into a cursor-to-value function: invoke reads columns 0 to 20 in
 * order and passes them positionally. Every column except 6, 16 and 20 is forced non-null with !!,
 * so a NULL in any other position throws. The query's selected columns must appear in exactly the
 * order and types of the parameters.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.db.SqlCursor

internal class ShopMapper<out T : Any>(private val mapper: (
        Long,
        String,
        Long,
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
            cursor.getLong(2)!!,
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
