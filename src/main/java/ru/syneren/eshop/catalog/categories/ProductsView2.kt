package ru.syneren.eshop.catalog.categories

interface ProductsView2 {
    fun showTitle(title: String)

    /**
     * Receives the presenter's constructor arguments unchanged, and any of them may be null.
     */
    fun showProducts(categoryId: String?, categoryIds: List<String>?, request: String?)
}
