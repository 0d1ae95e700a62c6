/*
 * Suspends until the deferred banner list resolves, then stores it in the presenter's view state.
 */
package ru.syneren.eshop.catalog.categories

import kotlinx.coroutines.Deferred
import ru.syneren.eshop.entity.info.InfoItem

internal class BannerListContinuation(val presenter: CategoriesPresenter)  {
    suspend fun run(deferred: Deferred<List<InfoItem>>){
        val banners = deferred.await()
        presenter.viewState.banners = banners
    }
}
