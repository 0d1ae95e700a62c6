/*
 * Declares one write operation that stores a single CatalogItemWithRemains.
 */
package ru.syneren.eshop.domain.catalog.groups

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

interface CatalogRepo {
    fun save(item: CatalogItemWithRemains)
}
