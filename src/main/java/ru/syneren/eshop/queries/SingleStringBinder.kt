/*
 * Binds one string to parameter 1 of a prepared statement when invoked as a binder.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class SingleStringBinder(private val value: String) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, value)
    }
}
