/*
 * Reports a click on its view to the fragment's presenter by calling onClearClicked.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import android.view.View

internal class ClearClickListener(private val fragment: ShoppingCartFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter.onClearClicked()
    }
}
