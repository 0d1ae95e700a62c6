package ru.syneren.eshop.catalog.categories

interface ErrorHandler : ProductsView2 {
    /**
     * Takes no arguments, so the failure's cause is never passed along.
     */
    fun onError()
}
