package ru.syneren.eshop.interactor.cart

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

/**
 * A change to the shopping cart.
 */
sealed class UpdateParams

/**
 * One more of [catalogItem] goes into the cart; [source] names the screen it was chosen on.
 */
data class ItemSelectedEvent(val catalogItem: CatalogItemWithRemains, val source: String) : UpdateParams()
