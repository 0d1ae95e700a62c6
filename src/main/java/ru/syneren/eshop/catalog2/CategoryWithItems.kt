package ru.syneren.eshop.catalog2

import app.model.GroupWithRelations

/**
 * A catalog group with the groups directly under it.
 */
data class CategoryWithItems(val category: GroupWithRelations, val properties: List<GroupWithRelations>)
