/*
 * A function object that passes each received string to StateStore.onCategorySelected.
 */
package ru.syneren.eshop.catalog.categories

internal class CategorySelectHandler(private val store: StateStore) : (String) -> Unit {
  override operator fun invoke(it: String) {
    store.onCategorySelected(it)
  }
}
