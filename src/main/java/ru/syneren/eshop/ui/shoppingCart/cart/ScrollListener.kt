/*
 * Marks the fragment as scrolled on any scroll change, whatever the offsets or direction, through
 * setScrolled(true).
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import androidx.core.widget.NestedScrollView

internal class ScrollListener(private val fragment: ShoppingCartFragment) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.setScrolled(true)
    }
}
