package ru.syneren.eshop.domain.catalog

import app.model.GroupWithRelations

/**
 * Orders catalog groups by weight (groups without one go last), then by name.
 */
class CatalogGroupComparator : Comparator<GroupWithRelations> {
    override fun compare(a: GroupWithRelations, b: GroupWithRelations): Int =
        compareValuesBy(a, b, { it.weight ?: Int.MAX_VALUE }, { it.name })
}
