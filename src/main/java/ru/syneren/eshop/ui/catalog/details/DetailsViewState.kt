/*
 * Adapts the fragment's details view to the presenter's state interface. Each property reads and
 * writes straight through to the view, so the class holds no state of its own. Setting a product
 * also pushes its detail images into the fragment's slider before the view gets the product.
 */
package ru.syneren.eshop.ui.catalog.details

import ru.syneren.eshop.catalog.categories.CatalogDetailsViewState
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.domain.entity.ShoppingCartItem
import ru.syneren.eshop.entity.catalog.SelectablePropertyWithSelected
import ru.syneren.eshop.presentation.catalog.CatalogDetailsView

/**
 * The details state shown by the fragment's views; a product also fills the image slider.
 */
class DetailsViewState(
    private val fragment: CatalogItemDetailsFragment,
    private val view: CatalogDetailsView
) : CatalogDetailsViewState {
    /**
     * Reads return whatever the view holds at that moment, including changes the view made itself.
     */
    override var shoppingCartItem: ShoppingCartItem?
        get() = view.shoppingCartItem
        set(value) { view.shoppingCartItem = value }
    override var catalogItem: CatalogItemWithRemains?
        get() = view.product
        set(value) {
            // A null product skips this, so clearing the product leaves the slider's previous
            // images in place.
            value?.let { fragment.setImages(it.detailImages) }
            view.product = value
        }
    override var isInFavorites: Boolean
        get() = view.isFavorite
        set(value) { view.isFavorite = value }
    override var isLoadingShowed: Boolean
        get() = view.isLoading
        set(value) { view.isLoading = value }
    override var openedSelectableProperty: SelectablePropertyWithSelected?
        get() = view.variant
        set(value) { view.variant = value }
    override var selectablePropertiesWithSelected: List<SelectablePropertyWithSelected>
        get() = view.selectablePropertyVariants
        set(value) { view.selectablePropertyVariants = value }
}
