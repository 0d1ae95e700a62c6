/*
 * Maps a cursor row to the Long in column 0; a null in that column throws.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.db.SqlCursor

internal object CursorIdMapper : (SqlCursor) -> Long {
  override fun invoke(cursor: SqlCursor): Long {
    return cursor.getLong(0)!!
  }
}
