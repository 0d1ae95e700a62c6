package ru.syneren.eshop.ui.loyalty

import android.text.Editable
import android.text.TextWatcher

class PhoneTextWatcher(
    private val fragment: EnterPhoneNumberFragment
) : TextWatcher {

    /**
     * Every edit sends the whole current text; a null text is sent as an empty string.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, olbLenght: Int, newLenght: Int) {
        fragment.presenter.setPhone(text?.toString() ?: "")
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(p0: Editable?) {}
}
