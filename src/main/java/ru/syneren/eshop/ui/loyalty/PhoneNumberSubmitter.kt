/*
 * Presenter callback that opens code confirmation once a phone number has been submitted.
 */
package ru.syneren.eshop.ui.loyalty

import ru.syneren.eshop.presentation.loyalty.PhoneSubmitView
import ru.syneren.eshop.ui.ScreenRequest

class PhoneNumberSubmitter(
    private val fragment : EnterPhoneNumberFragment
) : PhoneSubmitView {

    override fun onPhoneSubmitted(phoneNumber: String) {
        // Passes only the phone number, so cardMask stays null; the request both clears the stack
        // and adds the new screen to the back stack.
        fragment.router.navigateTo(
            ScreenRequest(
                args = ConfirmCodeArgs(phoneNumber = phoneNumber),
                addToBackStack = true,
                clearStack = true
            )
        )
    }

}
