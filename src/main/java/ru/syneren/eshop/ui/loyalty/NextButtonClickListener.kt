/*
 * Click handler for the next button that hides the keyboard and then submits the entered phone
 * through the presenter.
 */
package ru.syneren.eshop.ui.loyalty

import android.view.View
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.ui.KeyboardUtils
import ru.syneren.eshop.ui.loyalty.view.PhoneEditText

class NextButtonClickListener(
    private val fragment: EnterPhoneNumberFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Focus is cleared and the keyboard hidden before the presenter call; the phone field is
        // looked up again for each step.
        fragment.requireView().findViewById<PhoneEditText>(ViewIds.phoneEdit).clearFocus()
        KeyboardUtils.hideKeyboard(
            fragment,
            fragment.requireView().findViewById<PhoneEditText>(ViewIds.phoneEdit)
        )
        fragment.presenter.submitPhone()
    }

}
