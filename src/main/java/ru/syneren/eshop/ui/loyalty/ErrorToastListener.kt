/*
 * Presenter-facing error view that shows a long toast with the server-error string when
 * registration fails.
 */
package ru.syneren.eshop.ui.loyalty

import android.widget.Toast
import ru.eshop.sonycentre.R
import ru.syneren.eshop.presentation.loyalty.PhoneRegistrationView

class ErrorToastListener(
    private val fragment: EnterPhoneNumberFragment
) : PhoneRegistrationView {

    /**
     * Calls requireActivity, so the fragment must be attached.
     */
    override fun showRegistrationError() {
        Toast.makeText(
            fragment.requireActivity(),
            fragment.getString(R.string.error_server),
            Toast.LENGTH_LONG
        ).show()
    }

}
