/*
 * Declares cart queries to change a row's quantity, list joined catalog rows and delete by id.
 */
package ru.syneren.eshop.catalog

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CartItemQueries : Transacter {
    fun updateQuantity(id: String, quantity: Double)

    fun selectAll(): Query<AllWithCatalogItems>

    fun deleteById(id: String)
}
