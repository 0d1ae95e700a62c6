/*
 * Binder that puts the key string into parameter 1 of a prepared statement.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ItemKeyBinder(
  private val key: String
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    with(statement) {
      bindString(1, key)
    }
  }
}
