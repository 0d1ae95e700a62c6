/*
 * Function object that passes a cart item to the presenter's reduceItemQuantity, for code that
 * expects a plain item callback.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import ru.syneren.eshop.domain.entity.ShoppingCart
import ru.syneren.eshop.presentation.shoppingCart.ShoppingCartPresenter

internal class ReduceQuantityRef(private val presenter: ShoppingCartPresenter) : (ShoppingCart.Item) -> Unit {

    override fun invoke(item: ShoppingCart.Item) {
        presenter.reduceItemQuantity(item)
    }
}
