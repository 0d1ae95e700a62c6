/*
 * Forwards a swipe-to-refresh gesture to the fragment's presenter refresh, reading the presenter
 * on each gesture.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(private val fragment: ShoppingCartFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.presenter.refresh()
    }
}
