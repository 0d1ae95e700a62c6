/*
 * Passes each new quantity to the fragment's adapter through changeQuantity.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

internal class QuantityChangeListener(private val fragment: ShoppingCartFragment) : (Int) -> Unit {

    override fun invoke(quantity: Int) {
        fragment.adapter.changeQuantity(quantity)
    }
}
