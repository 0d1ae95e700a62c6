/*
 * Function object that passes a pressed cart item to the presenter's onProductPressed, for code
 * that expects a plain item callback.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import ru.syneren.eshop.domain.entity.ShoppingCart
import ru.syneren.eshop.presentation.shoppingCart.ShoppingCartPresenter

internal class ProductPressedRef(private val presenter: ShoppingCartPresenter) : (ShoppingCart.Item) -> Unit {

    override fun invoke(item: ShoppingCart.Item) {
        presenter.onProductPressed(item)
    }
}
