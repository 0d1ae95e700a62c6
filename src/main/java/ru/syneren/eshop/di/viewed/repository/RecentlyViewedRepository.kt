package ru.syneren.eshop.di.viewed.repository

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

/**
 * The recently viewed catalog items, newest kept.
 */
interface RecentlyViewedRepository {
    fun add(catalogItemId: String, viewedAt: Long)

    fun remove(catalogItemId: String)

    fun getAll(): List<CatalogItemWithRemains>
}
