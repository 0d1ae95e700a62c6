/*
 * Binder that puts one catalog item id string into parameter 1 of a prepared statement.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class CatalogItemIdBinder(
  private val catalog_item_id: String
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    with(statement) {
      bindString(1, catalog_item_id)
    }
  }
}
