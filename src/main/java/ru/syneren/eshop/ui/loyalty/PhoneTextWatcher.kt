/*
 * Text watcher that forwards each edit of the phone field to the presenter.
 */
package ru.syneren.eshop.ui.loyalty

import android.text.Editable
import android.text.TextWatcher

class PhoneTextWatcher(
    private val fragment: EnterPhoneNumberFragment
) : TextWatcher {

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Sends the whole current text, not only the changed part; null text becomes an empty
        // string.
        fragment.presenter.setPhone(text?.toString() ?: "")
    }

    /**
     * Only onTextChanged does any work; this callback and afterTextChanged are left empty.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(text: Editable?) {}
}
