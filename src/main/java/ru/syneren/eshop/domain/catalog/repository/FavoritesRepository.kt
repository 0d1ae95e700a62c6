package ru.syneren.eshop.domain.catalog.repository

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

/**
 * The favourite catalog items kept on the device.
 */
interface FavoritesRepository {
    fun getAll(): List<CatalogItemWithRemains>

    fun remove(productId: String)

    fun removeAll()

    fun removeProduct(productId: String)
}
