/*
 * Contract to load the items of a group, read them back, and remove one or all of them.
 */
package ru.syneren.eshop.domain.catalog.groups

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

interface CatalogRepository {

    fun loadItems(groupId: String)

    fun getItems(): List<CatalogItemWithRemains>

    fun removeAll()

    fun remove(id: String)

}
