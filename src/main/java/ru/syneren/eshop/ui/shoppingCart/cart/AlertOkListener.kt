/*
 * Handles the alert's OK button by notifying the fragment's presenter through onAlertOk, then
 * cancelling the dialog.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import android.content.DialogInterface

internal class AlertOkListener(private val dialogs: CartAlerts) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialogs.fragment.presenter.onAlertOk()
        dialog.cancel()
    }
}
