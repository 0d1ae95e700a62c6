/*
 * Binds a string to parameter 1 and a long to parameter 2, so the SQL's two placeholders must take
 * them in that order.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class StringLongBinder(
        private val stringValue: String,
        private val longValue: Long
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, stringValue)
        statement.bindLong(2, longValue)
    }
}
