package ru.syneren.eshop.catalog.categories

import kotlinx.coroutines.Deferred
import ru.syneren.eshop.domain.catalog.CategoriesParams
import ru.syneren.eshop.entity.catalog.CategoryResponse
import java.util.concurrent.CancellationException

internal class GetCategoryByIdCoroutine(private val presenter: CategoriesPresenter) {
  suspend operator fun invoke(deferred: Deferred<CategoryResponse>, params: CategoriesParams) {
    try {
      val response = deferred.await()
      presenter.state.items = response.category.properties
      // With no properties, items keep the category's own properties and the router restarts at
      // that category.
      if (response.properties.isEmpty()) {
        presenter.router.clear()
        // categoryId must be set here. A null throws after router.clear() and goes through the
        // failure branch below.
        presenter.router.openCategory(params.categoryId!!)
      } else {
        presenter.state.items = response.properties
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
