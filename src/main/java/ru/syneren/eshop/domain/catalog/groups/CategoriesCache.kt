package ru.syneren.eshop.domain.catalog.groups

import network.api.catalog.model.dto.CatalogGroup
import ru.syneren.eshop.domain.catalog.parentId

class CategoriesCache(val groups: MutableList<CatalogGroup>) {

    /**
     * Clears before adding, so groups ends up equal to categories with nothing left from before.
     */
    fun replaceGroups(categories: List<CatalogGroup>) {
        groups.clear()
        groups.addAll(categories)
    }

    /**
     * Match ignores case; groups whose parentId is null are never returned.
     */
    fun getChildren(parentGroupId: String): List<CatalogGroup> {
        return groups.filter { it.parentId?.lowercase() == parentGroupId.lowercase() }
    }

    // True when at least one group names groupId as its parent (case-insensitive)
    fun containsGroup(groupId: String): Boolean {
        return groups.mapNotNull { it.parentId }.find { it.lowercase() == groupId.lowercase() } != null
    }

    fun categories(): List<CatalogGroup> = groups.toList()

    fun saveCategories(categories: List<CatalogGroup>) = replaceGroups(categories)

    /**
     * The groups directly under groupId.
     */
    fun categoryItems(groupId: String): List<CatalogGroup> = getChildren(groupId)

    /**
     * True when no group lies under groupId.
     */
    fun isCategoryEmpty(groupId: String): Boolean = !containsGroup(groupId)

}
