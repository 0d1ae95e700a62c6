/*
 * Pushes presenter state onto the phone-entry screen by writing to the views each time a property
 * is set.
 */
package ru.syneren.eshop.ui.loyalty

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.presentation.loyalty.PhoneViewState

class EnterPhoneNumberViewImpl(
    private val fragment: EnterPhoneNumberFragment
) : PhoneViewState {

    /**
     * While loading, this shows the indicator and disables next; setting it to false re-enables
     * next without checking isPhoneValid.
     */
    override var isLoadingShowed: Boolean = false
        set(value) {
            fragment.requireView().findViewById<FrameLayout>(ViewIds.loadingIndicator)
                .visibility = if (value) View.VISIBLE else View.GONE
            fragment.requireView().findViewById<TextView>(ViewIds.nextButton)
                .isEnabled = !value
            field = value
        }

    /**
     * Enables next only for a valid number; both setters write the same button, so the later
     * assignment decides its state.
     */
    override var isPhoneValid: Boolean = false
        set(value) {
            fragment.requireView().findViewById<TextView>(ViewIds.nextButton)
                .isEnabled = value
            field = value
        }
}
