/*
 * Describes what the products screen shows: sort order, loading flag, sort-and-filter visibility,
 * a nullable product list, a title and one-off messages.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.domain.entity.ShoppingCartItem
import ru.syneren.eshop.entity.catalog.SortOrder
import ru.syneren.eshop.presentation.PresentationMarker

interface ProductsView : PresentationMarker {

    var selectedOrder: SortOrder

    var isLoadingShowed: Boolean

    var isSortAndFiltersVisible: Boolean

    var products: List<ShoppingCartItem>?

    var title: String?

    fun showMessage(message: String)

}
