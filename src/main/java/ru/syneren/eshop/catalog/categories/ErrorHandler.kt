/*
 * A products router that adds a single error callback.
 */
package ru.syneren.eshop.catalog.categories

interface ErrorHandler : ProductsRouter {
    fun onError()
}
