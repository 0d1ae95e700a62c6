/*
 * Reports true when presenter.state.items is empty, reading it afresh on every call.
 */
package ru.syneren.eshop.catalog.categories

internal class SelectionEmptyCheck(private val presenter: CategoriesPresenter) : (() -> Boolean) {
  override fun invoke(): Boolean {
    return presenter.state.items.isEmpty()
  }
}
