/*
 * Builds the cart screen's alert dialogs from string resources and sends their button presses to
 * the fragment's presenter through listener classes that reach back through the fragment field.
 * The order-creation alert's text comes from resources, and hasOrderCreationAlert reports whether
 * either of those strings is non-empty.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import androidx.appcompat.app.AlertDialog
import ru.eshop.sonycentre.R
import ru.syneren.eshop.presentation.shoppingCart.CartAlertsContract

class CartAlerts(internal val fragment: ShoppingCartFragment) : CartAlertsContract {

    override fun showOrderCreationAlert() {
        val title = fragment.getString(R.string.shoppingCart_orderCreationAlertTitle)
        val body = fragment.getString(R.string.shoppingCart_orderCreationAlertBody)

        // context!! throws if the fragment is not attached to a context when the alert is
        // requested.
        val builder = AlertDialog.Builder(fragment.context!!)
        // An empty title resource is passed as null, so the title is set only when the resource
        // has text.
        val titleUnchecked = (if (title.isEmpty()) null else title)
        builder.setTitle(titleUnchecked)

        builder.setMessage(body)
        builder.setPositiveButton(android.R.string.ok, AlertOkListener(this))
        builder.show()
    }

    override fun hasOrderCreationAlert(): Boolean {
        val title = fragment.getString(R.string.shoppingCart_orderCreationAlertTitle)
        val body = fragment.getString(R.string.shoppingCart_orderCreationAlertBody)

        // True if either string has text, e.g. an empty title with a non-empty body still counts
        // as an alert.
        return title.isNotEmpty() || body.isNotEmpty()
    }

    override fun showClearDialog() {
        val builder = AlertDialog.Builder(fragment.context!!)
        builder.setMessage(fragment.getString(R.string.shoppingCart_clear))
        builder.setPositiveButton(android.R.string.yes, ClearConfirmListener(this))
        builder.setNegativeButton(android.R.string.no, CancelListener)
        builder.show()
    }
}
