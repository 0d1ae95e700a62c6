/*
 * Phone-entry screen of the loyalty flow, built as an MVP fragment. It creates a presenter and an
 * EnterPhoneNumberViewImpl that toggles the loading indicator and the next button. It also
 * registers listeners, so typing feeds the presenter through PhoneTextWatcher and tapping next
 * submits through NextButtonClickListener. The presenter answers through PhoneNumberSubmitter,
 * which opens code confirmation, or through ErrorToastListener, which shows a server-error toast.
 */
package ru.syneren.eshop.ui.loyalty

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.presentation.loyalty.EnterPhoneNumberPresenter
import ru.syneren.eshop.presentation.loyalty.PhoneRegistrationView
import ru.syneren.eshop.presentation.loyalty.PhoneRouter
import ru.syneren.eshop.presentation.loyalty.PhoneSubmitView
import ru.syneren.eshop.presentation.loyalty.PhoneViewState
import ru.syneren.eshop.ui.BaseMvpFragment
import ru.syneren.eshop.ui.loyalty.view.PhoneEditText

class EnterPhoneNumberFragment : BaseMvpFragment<
        PhoneViewState,
        PhoneRegistrationView,
        PhoneRouter,
        PhoneSubmitView,
        EnterPhoneNumberPresenter,
        EnterPhoneNumberArgs>() {

    override val layoutId = R.layout.loyalty_enter_phone_fragment
    override fun getToolbar(): Toolbar = requireView().findViewById(ViewIds.toolbar)
    /**
     * Each listener keeps a reference to this fragment and reaches its presenter, router or views
     * only when called.
     */
    override val submitListener = PhoneNumberSubmitter(this)
    override val errorListener = ErrorToastListener(this)
    override val argsSerializer: KSerializer<EnterPhoneNumberArgs> = EnterPhoneNumberArgs.serializer()

    /**
     * Views are looked up through requireView, so this must run only while the fragment's view
     * exists.
     */
    override fun initListeners() {
        requireView().findViewById<PhoneEditText>(ViewIds.phoneEdit)
            .addTextChangedListener(PhoneTextWatcher(this))
        requireView().findViewById<TextView>(ViewIds.nextButton)
            .setOnClickListener(NextButtonClickListener(this))
    }

    override fun createPresenter(): EnterPhoneNumberPresenter = EnterPhoneNumberPresenter()

    override fun createView(): PhoneViewState = EnterPhoneNumberViewImpl(this)

    /**
     * Adds nothing beyond the base implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
