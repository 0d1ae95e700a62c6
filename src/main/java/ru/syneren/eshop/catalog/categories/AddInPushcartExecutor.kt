/*
 * Waits for the boolean result and calls onAddedInPushcart on the presenter only when it is true.
 */
package ru.syneren.eshop.catalog.categories

import kotlinx.coroutines.Deferred
import ru.syneren.eshop.domain.catalog.ProductIdsParams

class AddInPushcartExecutor(private val presenter: CategoriesPresenter) {

    suspend operator fun invoke(deferred: Deferred<Boolean>, params: ProductIdsParams) {
        if (deferred.await()) {
            presenter.onAddedInPushcart()
        }
    }

}
