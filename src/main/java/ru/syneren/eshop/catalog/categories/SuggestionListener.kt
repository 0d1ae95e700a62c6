/*
 * Receives what the search presenter picks: a typed query or a product.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

interface SuggestionListener {
    fun onQuerySelected(query: String)
    fun onProductSelected(product: CatalogItemWithRemains)
}
