/*
 * Hands out a reference to the presenter's loading flag so callers can read or set it.
 */
package ru.syneren.eshop.catalog.categories

import kotlin.reflect.KMutableProperty0

class LoadingStateFactory(private val presenter: ProductsPresenter) : () -> KMutableProperty0<Boolean> {

    override operator fun invoke(): KMutableProperty0<Boolean> = presenter.viewState::isLoadingShowed

}
