package ru.syneren.eshop.catalog.categories

import app.base.data.remote.model.Category

/**
 * The categories screen's state as its helpers see it: the categories shown, and the loading
 * indicator.
 */
class CategoriesState internal constructor(private val presenter: CategoriesPresenter) {
    var items: List<Category>
        get() = presenter.viewState.categories
        set(value) {
            presenter.viewState.categories = value
        }

    var isLoadingShowed: Boolean
        get() = presenter.viewState.isLoadingShowed
        set(value) {
            presenter.viewState.isLoadingShowed = value
        }
}
