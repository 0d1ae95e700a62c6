/*
 * Keeps the main screen's online flag and cart count and mirrors each one on a view: a no-network
 * bar and a badge on the bottom menu. The getters return the last values set and do not read them
 * back from the views.
 */
package ru.syneren.eshop.ui.main

import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.contract.MainViewState
import ru.syneren.eshop.ui.main.util.MenuHighlighter

class NavMenuViewImpl(
        private val activity: MainActivity
) : MainViewState {
    private var cartCount = 0
    private var online = true

    override fun setEnabled(enabled: Boolean) {
        val noNetworkControl = activity.findCachedViewById(ViewIds.noNetworkView) as android.widget.LinearLayout
        noNetworkControl.visibility = if (!enabled) android.view.View.VISIBLE else android.view.View.GONE
        online = enabled
    }

    override fun isEnabled() = online

    override fun getCartItemsCount() = cartCount

    override fun setCartItemsCount(value: Int) {
        // indexOfFirst gives -1 when the menu has no cart item, and that index is still passed to
        // setBadge.
        val cartIndex = activity.menuItemsProvider.getMenuItems().indexOfFirst { it.type == ScreenType.SHOPPING_CART }
        val menu = activity.findCachedViewById(ViewIds.menu_view) as BottomNavigationView
        MenuHighlighter.setBadge(menu, cartIndex, value)
        cartCount = value
    }
}
