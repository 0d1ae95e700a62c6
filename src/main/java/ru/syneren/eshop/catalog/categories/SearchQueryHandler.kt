/*
 * A function object that hands each received string to StateStore.onSearchQuery.
 */
package ru.syneren.eshop.catalog.categories

internal class SearchQueryHandler(private val store: StateStore) : (String) -> Unit {
  override operator fun invoke(it: String) {
    store.onSearchQuery(it)
  }
}
