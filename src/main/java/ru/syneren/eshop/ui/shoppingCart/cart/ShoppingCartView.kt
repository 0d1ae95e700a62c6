/*
 * Implements the cart view contract with properties whose setters push each new value into the
 * fragment's views before storing it. Views are looked up by id on every set through requireView,
 * so setters must run only while the fragment has a view, or requireView throws. The products
 * setter switches between the order and empty-state layouts and feeds the adapter. totalPrice
 * renders a formatted sum, recentOrder shows or hides the recent-order block, and isRefreshing
 * drives the swipe spinner.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.text.DecimalFormat
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.domain.entity.OrderWithRelations
import ru.syneren.eshop.domain.entity.ShoppingCart
import ru.syneren.eshop.presentation.shoppingCart.ShoppingCartViewContract
import ru.syneren.eshop.ui.shoppingCart.orderCreation.views.OrderView

class ShoppingCartView(internal val fragment: ShoppingCartFragment) : ShoppingCartViewContract {

    override var products: List<ShoppingCart.Item> = emptyList()
        set(value) {
            // An empty list shows only the empty-cart layout, and any non-empty list hides it and
            // shows the order block and its spacer.
            val isEmpty = value.isEmpty()

            val order = fragment.requireView().findViewById<FrameLayout>(ViewIds.orderRootView)
            order.setVisibility(if (!isEmpty) View.VISIBLE else View.GONE)

            val orderSpace = fragment.requireView().findViewById<Space>(ViewIds.orderSpaceView)
            orderSpace.setVisibility(if (!isEmpty) View.VISIBLE else View.GONE)

            val empty = fragment.requireView().findViewById<LinearLayout>(ViewIds.emptyShoppingCartView)
            empty.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)

            // The adapter receives the list before the backing field is updated, so reading
            // products during setItems still returns the previous list.
            fragment.adapter.setItems(value)
            field = value
        }

    override var totalPrice: Float = 0f
        set(value) {
            // Pattern ##.## prints at most two fraction digits, drops trailing zeros and has no
            // minimum integer digit, e.g. 10f gives 10, 3.14159f gives 3.14 and 0.5f gives .5. The
            // decimal separator follows the default locale.
            val formattedPrice = DecimalFormat("##.##").format(value)

            val view = fragment.requireView().findViewById<TextView>(ViewIds.orderView)
            view.setText(fragment.getString(R.string.shoppingCart_orderTotalPrice, formattedPrice))
            field = value
        }

    override var recentOrder: OrderWithRelations? = null
        set(value) {
            if (value != null) {
                // The same view is looked up again for each call, and the order is set before the
                // block is made visible.
                fragment.requireView().findViewById<OrderView>(ViewIds.recentOrderView).setOrder(value)
                fragment.requireView().findViewById<OrderView>(ViewIds.recentOrderView).setVisibility(View.VISIBLE)
                // The scroll view returns to the top only when the fragment reports that the
                // recent order is not yet shown.
                if (!fragment.isRecentOrderShown()) {
                    fragment.requireView().findViewById<NestedScrollView>(ViewIds.scrollView).scrollTo(0, 0)
                }
            } else {
                // A null order only hides the block and leaves its previous content and the scroll
                // position unchanged.
                fragment.requireView().findViewById<OrderView>(ViewIds.recentOrderView).setVisibility(View.GONE)
            }
            field = value
        }

    override var isRefreshing: Boolean = false
        set(value) {
            // The field holds only what this setter last received, so a spinner started by the
            // user's own swipe is not reflected here until the setter runs.
            val layout = fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            layout.setRefreshing(value)
            field = value
        }
}
