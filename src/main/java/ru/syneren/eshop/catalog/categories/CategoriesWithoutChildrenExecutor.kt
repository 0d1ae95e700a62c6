/*
 * Awaits the category lookup and puts its name into the products view title, or null when the
 * response is null. Cancellation is rethrown without touching the view. Any other failure first
 * cancels the view and is then rethrown, so callers still see it.
 */
package ru.syneren.eshop.catalog.categories

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import ru.syneren.eshop.domain.catalog.CategoryIdParams
import shop.sdk.api.catalog.model.CategoryResponse

class CategoriesWithoutChildrenExecutor(private val presenter: ProductsPresenter) {

    suspend fun create(deferred: Deferred<CategoryResponse?>, param: CategoryIdParams) {
        try {
            val subcategoryResponse = deferred.await()
            presenter.viewState.title = subcategoryResponse?.name

        } catch (exception: CancellationException) {
            // cancellation is passed on without touching the view
            throw(exception)
        } catch (exception: Throwable) {
            presenter.view.cancel()
            throw(exception)
        }
    }

}
