/*
 * Wraps a CategoriesView so that each property is bound through the presenter's bindState to the
 * delegate's matching property.
 */
package ru.syneren.eshop.catalog.categories

import app.core.domain.model.catalog.Category
import ru.syneren.eshop.entity.info.InfoItem

class BaseCategoriesViewState internal constructor(private val presenter: CategoriesPresenter, private val delegate: CategoriesView)
    : CategoriesView {

    /**
     * The defaults are empty category and banner lists, with loading shown until it is set false.
     */
    override var categories: List<Category> by presenter.bindState(delegate::categories, emptyList<Category>())
    override var isLoadingShowed: Boolean by presenter.bindState(delegate::isLoadingShowed, true)
    override var banners: List<InfoItem> by presenter.bindState(delegate::banners, emptyList<InfoItem>())
    /**
     * The title starts as null when the presenter has no category or its name is null.
     */
    override var title: String? by presenter.bindState(delegate::title, presenter.category?.name)

}
