package ru.syneren.eshop.catalog

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * This is a SQLDelight query interface. As a Transacter, its calls can be grouped in one
 * transaction.
 */
interface KeyValueQueries : Transacter {
    fun clear()

    fun count(): Query<Long>

    fun upsert(full_key: String, serial_value: Long)

    fun delete(full_key: String)

    fun selectAll(): Query<CatalogItem>
}
