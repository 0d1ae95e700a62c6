package ru.syneren.eshop.presentation.catalog

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

/**
 * Where a product's details screen leads.
 */
interface ProductActions {
    fun openProduct(product: CatalogItemWithRemains)

    fun goBack()

    fun openAvailability(productId: String)
}
