/*
 * Declares favourite-item queries keyed by catalog item id: insert, list, delete one, delete all.
 */
package ru.syneren.eshop.catalog

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface FavoriteItemQueries : Transacter {
    fun insert(catalog_item_id: String)

    fun selectAll(): Query<FavoriteItem>

    fun deleteById(catalog_item_id: String)

    fun deleteAll()
}
