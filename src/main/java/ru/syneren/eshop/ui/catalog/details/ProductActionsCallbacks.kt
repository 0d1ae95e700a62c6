/*
 * Carries out the navigation side of ProductActions for the details fragment, all through
 * fragment.router: it opens another product's details, goes back, or opens the availability
 * screen.
 */
package ru.syneren.eshop.ui.catalog.details

import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.presentation.catalog.ProductActions
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.catalog.availability.AvailabilityArgs
import ru.syneren.eshop.ui.catalog.details.Args as ProductArgs

class ProductActionsCallbacks(private val fragment: CatalogItemDetailsFragment): ProductActions {
    override fun openProduct(product: CatalogItemWithRemains) {
        // The new product's own selected entries are passed, while isFromShoppingCart is copied
        // from the current screen's args. ScreenRequest gets true, true here and true, false for
        // availability.
        fragment.router.navigateTo(ScreenRequest(ProductArgs(product.id, product.selectablePropertyEntries, fragment.args.isFromShoppingCart), true, true))
    }

    override fun goBack() {
        fragment.router.exit()
    }

    override fun openAvailability(productId: String) {
        fragment.router.navigateTo(ScreenRequest(AvailabilityArgs(productId), true, false))
    }
}
