/*
 * Wraps a ProductsView so each property goes through presenter.stateProperty with a start value:
 * price-min order, loading shown, filter visibility from the saved filter settings, no products,
 * and the presenter's category title. showMessage is passed straight to the view.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.entity.catalog.SortOrder

class ProductsStateImpl(private val presenter: ProductsPresenter, private val view: ProductsView) : ProductsView {


    override var selectedOrder by presenter.stateProperty(view::selectedOrder, SortOrder.PRICE_MIN)

    override var isLoadingShowed by presenter.stateProperty(view::isLoadingShowed, true)

    override var isSortAndFiltersVisible by presenter.stateProperty(view::isSortAndFiltersVisible, presenter.filtersDao.settings.isFiltersEnabled)



    override var products by presenter.stateProperty(view::products, null)

    override var title  by presenter.stateProperty(view::title, presenter.categoryTitle)

    override fun showMessage(message: String) = view.showMessage(message)

}
