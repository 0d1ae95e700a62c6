/*
 * Awaits one category's response and then either leaves for that category or shows the response's
 * properties as the list. Errors other than cancellation hide the loader, clear the loading flag
 * and propagate.
 */
package ru.syneren.eshop.catalog.categories

import kotlinx.coroutines.Deferred
import ru.syneren.eshop.domain.catalog.CategoriesParams
import ru.syneren.eshop.entity.catalog.CategoryResponse
import java.util.concurrent.CancellationException

internal class GetCategoryByIdCoroutine(private val presenter: CategoriesPresenter) {
  suspend operator fun invoke(deferred: Deferred<CategoryResponse>, params: CategoriesParams) {
    try {
      val response = deferred.await()
      // With no groups under it, the router leaves this screen for that category's products.
      if (response.properties.isEmpty()) {
        presenter.router.clear()
        // categoryId must be non-null here. If it is null, !! throws NullPointerException, and the
        // Throwable catch below handles it like a failed request.
        presenter.router.openCategory(params.categoryId!!)
      } else {
        presenter.state.items = response.properties
        // Loading is turned off only on this branch, after the items have been stored.
        presenter.setLoadingShowed(false)
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      presenter.loader.hide()
      presenter.state.isLoadingShowed = false
      throw e
    }
  }
}
