/*
 * Reads column 0 of a row as a Long, throwing when it is NULL.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.db.SqlCursor

internal val IdMapper: (SqlCursor) -> Long = { cursor -> cursor.getLong(0)!! }
