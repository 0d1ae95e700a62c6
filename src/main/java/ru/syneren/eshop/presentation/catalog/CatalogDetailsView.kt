/*
 * Declares the mutable properties a product's details screen exposes: the chosen variant, the
 * favourite flag, the cart line, the product, its variants and the loading flag. It has no
 * behaviour of its own.
 */
package ru.syneren.eshop.presentation.catalog

import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.domain.catalog.SelectablePropertyVariant
import ru.syneren.eshop.domain.entity.ShoppingCartItem

/**
 * What a product's details screen shows.
 */
interface CatalogDetailsView {
    var variant: SelectablePropertyVariant?
    var isFavorite: Boolean
    /**
     * Nullable, so the screen can hold no cart line.
     */
    var shoppingCartItem: ShoppingCartItem?
    var product: CatalogItemWithRemains?
    var selectablePropertyVariants: List<SelectablePropertyVariant>
    var isLoading: Boolean
}
