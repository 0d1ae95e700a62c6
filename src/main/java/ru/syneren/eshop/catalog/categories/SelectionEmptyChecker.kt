/*
 * Same check as SelectionEmptyCheck: true only when presenter.state.items is currently empty.
 */
package ru.syneren.eshop.catalog.categories

internal class SelectionEmptyChecker(private val presenter: CategoriesPresenter) : (() -> Boolean) {
  override fun invoke(): Boolean {
    return presenter.state.items.isEmpty()
  }
}
