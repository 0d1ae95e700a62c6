/*
 * Typed lookups of a selector item's text and select views inside a LayoutContainer; each throws
 * when containerView is null.
 */
package kotlinx.android.synthetic.main.shopping_cart_order_creation_selector_item

import android.view.View
import android.widget.TextView
import kotlinx.android.extensions.LayoutContainer
import ru.eshop.sonycentre.R

val LayoutContainer.orderItemTextView: TextView get() = containerView!!.findViewById(R.id.orderItemTextView)
val LayoutContainer.orderItemSelectView: View get() = containerView!!.findViewById(R.id.orderItemSelectView)
