/*
 * Treats a null or empty product list in the presenter's view state as empty.
 */
package ru.syneren.eshop.catalog.categories

class CategoriesEmptyCheck(private val presenter: ProductsPresenter) : () -> Boolean {

    override operator fun invoke(): Boolean = presenter.viewState.products?.isEmpty() != false

}
