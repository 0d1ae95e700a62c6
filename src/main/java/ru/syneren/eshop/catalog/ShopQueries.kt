/*
 * Declares shop queries to insert a row using snake-case column parameters, fetch one by id or all
 * as Shop, and delete one or all shops.
 */
package ru.syneren.eshop.catalog

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ShopQueries : Transacter {
    fun deleteById(id: String)

    fun deleteAll()

    fun selectById(id: String): Query<Shop>

    fun insert(id: String, city_id: String, name: String, address: String?, work_times: String?, phones: String, pick_up_times: String, lat: Double?, lon: Double?, is_warehouse: Long, is_visible: Long)

    fun selectAll(): Query<Shop>
}
