/*
 * Shows a saved order as its order card followed by one text row per ordered product. The order is
 * stored by applyArgs and read back with loadArgs when the view is created, and the toolbar's back
 * button exits through the parent ScreenFragment's router.
 */
package ru.syneren.eshop.ui.shoppingCart.recentOrder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.screen.args.ArgsFragment
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ui.ScreenFragment
import ru.syneren.eshop.ui.shoppingCart.orderCreation.views.OrderView
import ru.syneren.eshop.ui.utils.formatQuantity
import ru.syneren.eshop.ui.utils.price.formatPrice
import ru.syneren.summer.view.android.ArgsFragmentFeature

/**
 * An order in full: its card, then each product with its quantity and price.
 */
class RecentOrderFragment : ArgsFragment<RecentOrderArgs>(), ArgsFragmentFeature<RecentOrderArgs> {
    override val serializer: KSerializer<RecentOrderArgs> = RecentOrderArgs.serializer()

    override fun applyArgs(args: RecentOrderArgs) {
        saveArgs(args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shopping_cart_recent_order_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val order = loadArgs().order
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { (parentFragment as ScreenFragment).router.exit() }
        view.findViewById<OrderView>(R.id.recentOrderCard).setOrder(order)
        val items = view.findViewById<LinearLayout>(R.id.recentOrderItems)
        // Rows are added to a freshly inflated layout each time the view is created, so they don't
        // pile up when the view is rebuilt.
        order.items.forEach { item ->
            items.addView(TextView(context).apply {
                // A row reads as name, quantity with its measure label, then the total price.
                // Passing no old price and Measure.U to formatPrice leaves out both the struck
                // price and the per-unit suffix. A missing name makes the row start with the
                // comma.
                text = "${item.name.orEmpty()}, ${item.quantity.formatQuantity(item.measure, context)}: " +
                        item.totalPrice.formatPrice(null, app.model.Measure.U, context)
                // setPadding takes pixels, so this is 8 px above and below, not 8 dp.
                setPadding(0, 8, 0, 8)
            })
        }
    }
}
