/*
 * Declares recently-viewed queries: insert with a view time, count, delete the oldest or one by
 * id, and list items.
 */
package ru.syneren.eshop.catalog

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface RecentlyViewedQueries : Transacter {
    fun deleteOldest()

    fun count(): Query<Long>

    fun insert(catalogItemId: String, viewedAt: Long)

    fun deleteById(catalogItemId: String)

    fun selectAll(): Query<CatalogItem>
}
