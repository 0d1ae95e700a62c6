/*
 * Where the product list leads: to a product, or to its price filters.
 */
package ru.syneren.eshop.catalog.categories

interface ProductsRouter {
    fun openCatalogItem(catalogItemId: String)

    /**
     * Passes the same three values that FiltersPresenter is constructed with.
     */
    fun openFilters(categoryId: String?, productsIds: List<String>?, query: String?)
}
