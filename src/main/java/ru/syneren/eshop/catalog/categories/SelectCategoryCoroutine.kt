/*
 * Awaits a Boolean result and calls router.select with params.id when it is true, or
 * router.deselect when it is false. Exceptions from await propagate unchanged.
 */
package ru.syneren.eshop.catalog.categories

import kotlinx.coroutines.Deferred
import ru.syneren.eshop.domain.catalog.SelectCategoryParams

internal class SelectCategoryCoroutine(private val presenter: CategoriesPresenter) {
  suspend operator fun invoke(deferred: Deferred<Boolean>, params: SelectCategoryParams) {
    if (deferred.await()) presenter.router.select(params.id)
    else presenter.router.deselect(params.id)
  }
}
