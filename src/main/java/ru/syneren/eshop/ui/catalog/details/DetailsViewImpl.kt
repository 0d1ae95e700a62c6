/*
 * Draws the product details state that the presenter pushes onto the views of
 * CatalogItemDetailsFragment. Each property setter first applies the value to the UI and then
 * stores it in the backing field, so assigning a property is how the presenter redraws part of the
 * screen. User actions go the other way: listeners set up here call fragment.presenter. product
 * fills the static content, shoppingCartItem drives the cart button, variant opens or dismisses a
 * selection dialog, and isLoading toggles the spinner.
 */
package ru.syneren.eshop.ui.catalog.details

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.Measure
import kotlinx.android.synthetic.main.fragment_catalog_item_details.*
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.domain.catalog.SelectablePropertyVariant
import ru.syneren.eshop.domain.entity.ShoppingCartItem
import ru.syneren.eshop.presentation.catalog.CatalogDetailsView
import ru.syneren.eshop.ui.catalog.details.properties.PropertiesAdapter
import ru.syneren.eshop.ui.catalog.details.views.SelectableVariantDialog
import ru.syneren.eshop.ui.setFormattedText
import ru.syneren.eshop.ui.utils.formatQuantity
import ru.syneren.eshop.ui.utils.price.formatPrice

class DetailsViewImpl(private val fragment: CatalogItemDetailsFragment) : CatalogDetailsView {
    override var variant: SelectablePropertyVariant? = null
        set(value) {
            if (value != null) {
                // A new dialog is built for each non-null value and kept in fragment.variantPanel,
                // which is what a later null assignment dismisses.
                fragment.variantPanel = SelectableVariantDialog().apply {
                    setTitle(value.body.label)
                    setVariant(value)
                    // The chosen property and value go to the presenter, which decides the next
                    // state.
                    setOnPropertySelected {
                        property, propertyValue ->
                        fragment.presenter.onPropertySelected(property, propertyValue)
                    }
                }
                // The dialog's own tag is reused as the fragment manager tag.
                fragment.variantPanel!!.show(fragment.childFragmentManager, fragment.variantPanel!!.tag)
            } else {
                fragment.variantPanel?.dismiss()
            }

            field = value
        }
        get() = field

    override var isFavorite: Boolean = false
        set(value) {
            // updateFavoriteMenu gets the new value, while the icon comes from
            // fragment.isFavoriteIcon(). The icon is only set when the menu item already exists.
            fragment.updateFavoriteMenu(value)
            fragment.favoriteMenuItem?.run{ fragment.setFavoriteIcon(this, fragment.isFavoriteIcon() ) }
            field = value
        }
        get() = field

    /**
     * A null item hides the cart button; a non-null item shows it and sets its counter.
     */
    override var shoppingCartItem: ShoppingCartItem? = null
        set(value) {
            if (value != null) {
                // A quantity of 0 or less turns the counter off but leaves the button visible.
                if (value.quantity > 0) {
                    // In pushcart mode the counter is switched on with no text. Otherwise it shows
                    // the quantity formatted in the product's measure, or in Measure.U if product
                    // is still null.
                    if (fragment.cartSettings.isPushcartButtonMode()) {
                        fragment.addToCartButton.setCounter(true)
                    } else {
                        // fragment.context!! throws if the fragment is not attached.
                        fragment.addToCartButton.setCounter(true,
                            value.quantity.formatQuantity(product?.measure ?: Measure.U, this.fragment.context!!))
                    }
                } else {
                    fragment.addToCartButton.setCounter(false)
                }
            }
            fragment.addToCartButton.visibility = if (value == null) View.GONE else View.VISIBLE
            field = value
        }
        get() = field

    /**
     * Only a non-null product redraws the screen; assigning null stores it and leaves the previous
     * views as they were.
     */
    override var product: CatalogItemWithRemains? = null
        set(value) {
            if (value != null) {
                updateUI(value)
            }
            field = value
        }
        get() = field

    override var selectablePropertyVariants: List<SelectablePropertyVariant> = listOf()
        set(selectablePropertiesWithSelected) {
            // An empty list hides the section, but the adapter still receives the empty list.
            fragment.selectablePropertiesView.visibility =
                if (selectablePropertiesWithSelected.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            fragment.selectablePropertiesAdapter.setItems(selectablePropertiesWithSelected)
            field = selectablePropertiesWithSelected
        }

    /**
     * Starts true; updateUI also hides the indicator directly, without going through this setter.
     */
    override var isLoading: Boolean = true
        set(isLoading) {
            fragment.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
            field = isLoading
        }
        get() = field

    /**
     * Fills the name, price, stock, badge, body and attributes, then wires the cart button to the
     * presenter. It runs on every non-null product assignment, so listeners are attached again
     * each time.
     */
    private fun updateUI(product: CatalogItemWithRemains) {
        fragment.nameText.text = product.name
        fragment.priceText.text =
            product.price.formatPrice(
                null,
                product.measure,
                fragment.context!!
            )
        // Stock counts are summed with null counts taken as 0.0, e.g. 2.0, null and 3.5 give 5.5.
        // The text is shown only when remains is non-empty.
        fragment.volumeText.visibility = if (product.remains.isNullOrEmpty()) View.GONE else View.VISIBLE
        fragment.volumeText.text = formatQuantity(product.remains.sumOf { it.count ?: 0.0 }.toFloat(), product.measure, fragment.context!!)
        fragment.setRemains(product.description, product.badgeText)
        fragment.setBadge(product.badgeText, product.badgeColor)

        // Each tap asks the presenter to handle the availability check.
        fragment.checkAvailabilityButton.setOnClickListener {
            fragment.presenter.onCheckAvailabilityClick()
        }

        // Body text is set only when present; when it is absent the old text stays in the hidden
        // container.
        val hasBodyInfo = !product.body.isNullOrEmpty()
        if (hasBodyInfo) {
            fragment.bodyText.setFormattedText(product.body!!)
        }
        fragment.bodyContainer.visibility =
            if (hasBodyInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val hasProperties = product.attributes.isNotEmpty()

        val recyclerView = fragment.propertiesList
        // The adapter is replaced only when attributes exist; with none, the container is hidden.
        if (hasProperties) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = PropertiesAdapter(product.attributes)
        }

        fragment.propertiesContainer.visibility =
            if (hasProperties) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The spacer is kept if either the body or the properties section is visible.
        fragment.emptySpaceForPriceContainer.visibility =
            if (hasBodyInfo || hasProperties) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The pushcart button and the increase button both call onIncreaseClick, so the first tap
        // in pushcart mode adds the item like an increase.
        fragment.addToCartButton.setOnPushcartButtonClickListener {
            fragment.presenter.onIncreaseClick()
        }
        fragment.addToCartButton.setOnIncreaseButtonClickListener {
            fragment.presenter.onIncreaseClick()
        }
        fragment.addToCartButton.setOnDecreaseButtonClickListener {
            fragment.presenter.onDecreaseClick()
        }

        fragment.loadingIndicator.visibility = View.GONE
    }
}
