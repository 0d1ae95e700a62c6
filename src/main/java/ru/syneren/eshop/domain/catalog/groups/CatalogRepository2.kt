package ru.syneren.eshop.domain.catalog.groups

import network.api.catalog.model.dto.CatalogGroup

class CatalogRepository2(val groups: MutableList<CatalogGroup>) {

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
        return groups.filter { it.parentId?.toLowerCase() == parentGroupId.toLowerCase() }
    }

    // True when at least one group names groupId as its parent (case-insensitive)
    fun containsGroup(groupId: String): Boolean {
        return groups.mapNotNull { it.parentId }.find { it.toLowerCase() == groupId.toLowerCase() } != null
    }

}
