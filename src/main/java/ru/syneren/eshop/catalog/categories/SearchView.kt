/*
 * Declares how a view shows the current query and its suggestions.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.presentation.PresentationMarker

interface SearchView : PresentationMarker {

    fun showQuery(query: String)

    fun showSuggestions(query: String)

}
