/*
 * Gives code that holds a StateStore the presenter's actions; the cast fails for other stores.
 */
package ru.syneren.eshop.catalog.categories

internal fun StateStore.onCategorySelected(id: String) = (this as CategoriesPresenter).onCategorySelected(id)

internal fun StateStore.onSearchQuery(query: String) = (this as CategoriesPresenter).onSearchQuery(query)
