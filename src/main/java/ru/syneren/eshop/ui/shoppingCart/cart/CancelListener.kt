/*
 * Dialog button handler that only cancels the dialog, with no presenter call, shared as a
 * singleton.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import android.content.DialogInterface

internal object CancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
