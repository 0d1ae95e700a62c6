/*
 * Positive-button handler of the clear dialog: tells the fragment's presenter that clearing was
 * confirmed, then cancels the dialog.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import android.content.DialogInterface

internal class ClearConfirmListener(private val dialogs: CartAlerts) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialogs.fragment.presenter.onClearConfirmed()
        dialog.cancel()
    }
}
