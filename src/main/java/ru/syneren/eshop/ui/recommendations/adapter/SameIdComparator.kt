package ru.syneren.eshop.ui.recommendations.adapter

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

/**
 * Treats two catalog items as the same when their id fields are equal, ignoring every other field.
 */
internal object SameIdComparator : Function2<CatalogItemWithRemains, CatalogItemWithRemains, Boolean> {

    override fun invoke(t1: CatalogItemWithRemains, t2: CatalogItemWithRemains): Boolean {
        return t1.id == t2.id
    }
}
