/*
 * Awaits the categories request, stores the list in presenter.state.items and then turns loading
 * off through the presenter. Failures hide the loader and clear the state's loading flag before
 * they are rethrown.
 */
package ru.syneren.eshop.catalog.categories

import app.base.data.remote.model.Category
import kotlinx.coroutines.Deferred
import ru.syneren.eshop.domain.catalog.CategoriesRequestParams
import java.util.concurrent.CancellationException

internal class GetCategoriesCoroutine(private val presenter: CategoriesPresenter) {
  suspend operator fun invoke(
    deferred: Deferred<List<Category>>,
    params: CategoriesRequestParams
  ) {
    try {
      presenter.state.items = deferred.await()
      presenter.setLoadingShowed(false)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      presenter.loader.hide()
      presenter.state.isLoadingShowed = false
      throw e
    }
  }
}
