/*
 * Reports a click on its view to the fragment's presenter by calling checkout.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import android.view.View

internal class CheckoutClickListener(private val fragment: ShoppingCartFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter.checkout()
    }
}
