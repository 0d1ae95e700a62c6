/*
 * Each invoke builds a new PresenterLoadingShowedProperty, bound to the presenter's state as it is
 * read at that call.
 */
package ru.syneren.eshop.catalog.categories

import kotlin.properties.ReadWriteProperty

internal class LoadingStatePropertyFactory(private val presenter: CategoriesPresenter) :
  () -> ReadWriteProperty<Any?, Boolean> {
  override fun invoke(): ReadWriteProperty<Any?, Boolean> {
    return PresenterLoadingShowedProperty(presenter.state)
  }
}
