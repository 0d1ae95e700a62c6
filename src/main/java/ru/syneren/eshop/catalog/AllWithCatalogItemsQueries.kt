package ru.syneren.eshop.catalog

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface AllWithCatalogItemsQueries : Transacter {
    fun updatePrice(id: String, price: Double)

    /**
     * Results use the AllWithCatalogItems row shape, which includes quantity.
     */
    fun selectAll(): Query<AllWithCatalogItems>

    fun deleteById(id: String)
}
