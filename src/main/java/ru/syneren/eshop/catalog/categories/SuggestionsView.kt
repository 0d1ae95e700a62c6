/*
 * Holds the list of suggested catalog items shown for a search.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

interface SuggestionsView {

    var suggestions: List<CatalogItemWithRemains>

}
