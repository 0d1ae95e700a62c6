package ru.syneren.eshop.presentation.catalog

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

/**
 * What the favourites screen shows.
 */
interface FavoritesView {
    var items: List<CatalogItemWithRemains>
}

/**
 * Where the favourites screen leads.
 */
interface FavoritesRouter {
    fun openProduct(product: CatalogItemWithRemains)
}
