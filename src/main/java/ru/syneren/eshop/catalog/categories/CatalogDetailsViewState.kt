/*
 * Lists the mutable values a product details screen shows. CatalogDetailsStateImpl implements it
 * and backs each value with a StateStore delegate that forwards to another instance of this
 * interface.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.domain.entity.ShoppingCartItem
import ru.syneren.eshop.entity.catalog.SelectablePropertyWithSelected

/**
 * The state of a product's details screen.
 */
interface CatalogDetailsViewState {
    var shoppingCartItem: ShoppingCartItem?
    var catalogItem: CatalogItemWithRemains?
    var isInFavorites: Boolean
    var isLoadingShowed: Boolean
    var openedSelectableProperty: SelectablePropertyWithSelected?
    var selectablePropertiesWithSelected: List<SelectablePropertyWithSelected>
}
