/*
 * Holds the search text, which toString prints under a Params label.
 */
package ru.syneren.eshop.domain.catalog

data class SearchQuery(val query: String) {
    override fun toString() = "Params(query=$query)"
}
