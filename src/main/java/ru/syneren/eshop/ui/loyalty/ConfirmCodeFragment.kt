/*
 * Confirms a phone by the code sent to it. The fragment is its own view state, view methods and
 * router, so the presenter drives it directly. Each text change passes the whole code to the
 * presenter. The presenter sets loading, counts the timer down through remainingTicks, and calls
 * the methods below to show errors, clear the field or end the timer with update. A confirmed card
 * replaces the whole stack with the card screen. Every view lookup goes through requireView, so
 * all of these methods need the view to exist.
 */
package ru.syneren.eshop.ui.loyalty

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.entity.loyalty.LoyaltyCard
import ru.syneren.eshop.presentation.loyalty.CodeValidState
import ru.syneren.eshop.presentation.loyalty.ConfirmCodePresenter
import ru.syneren.eshop.presentation.loyalty.ConfirmCodeRouter
import ru.syneren.eshop.presentation.loyalty.ConfirmCodeView
import ru.syneren.eshop.ui.ScreenPresenterFragment
import ru.syneren.eshop.ui.ScreenRequest

/**
 * The code sent to the phone: the card of the confirmed phone opens in place of the registration;
 * a new code may be asked for when the timer is over.
 */
class ConfirmCodeFragment :
    ScreenPresenterFragment<CodeValidState, ConfirmCodeView, Unit, ConfirmCodeRouter, ConfirmCodePresenter, ConfirmCodeArgs>(),
    CodeValidState, ConfirmCodeView, ConfirmCodeRouter {
    override val serializer: KSerializer<ConfirmCodeArgs>
        get() = ConfirmCodeArgsSerializer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.loyalty_confirm_code_fragment, container, false)

    /**
     * A missing phone number becomes an empty string.
     */
    override fun createPresenter() = ConfirmCodePresenter(args.phoneNumber.orEmpty())

    override fun createViewState() = this

    override fun createViewMethods() = this

    override fun createRouter() = this

    override fun initViews() {
        // The masked phone from the card mask is preferred; the raw phone number is used only when
        // there is no mask.
        text(ViewIds.cardMaskView).text = getString(R.string.loyalty_code_sent, args.cardMask?.maskPhone ?: args.phoneNumber)
        requireView().findViewById<EditText>(ViewIds.codeEdit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // This also fires on programmatic changes, so clear() sends an empty code to the
                // presenter.
                presenter.setCode(text?.toString().orEmpty())
            }

            override fun afterTextChanged(text: Editable?) {}
        })
        text(ViewIds.repeatSMSButton).setOnClickListener { presenter.requestCode() }
        // Leaves this screen so another phone can be entered.
        text(ViewIds.noMyNumberButton).setOnClickListener { router.exit() }
    }

    override var isLoadingShowed = false
        set(value) {
            field = value
            requireView().findViewById<View>(ViewIds.loadingIndicator).visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Each tick shows the remaining count and keeps the repeat button hidden until update() swaps
     * them back.
     */
    override var remainingTicks = 0L
        set(value) {
            field = value
            text(ViewIds.codeTimerText).apply {
                text = getString(R.string.loyalty_code_timer, value)
                visibility = View.VISIBLE
            }
            text(ViewIds.repeatSMSButton).visibility = View.GONE
        }

    /**
     * Only stored; nothing on this screen reads it.
     */
    override var isCodeValid = false

    /**
     * Both show() and showCloud() write to the same error text, so the newer message replaces the
     * older one, and reset or hide removes it.
     */
    override fun show() = showError(R.string.loyalty_phone_not_found)

    override fun showConfirmed(card: LoyaltyCard) {
        // clearStack together with addToBackStack = false means Back cannot return to code or
        // phone entry.
        router.navigateTo(ScreenRequest(LoyaltyInfoArgs(card), addToBackStack = false, clearStack = true))
    }

    override fun reset() {
        text(ViewIds.codeErrorText).visibility = View.GONE
    }

    override fun clear() {
        // The code field is read as a TextView. Emptying it fires the watcher, which sends "" to
        // the presenter.
        text(ViewIds.codeEdit).text = ""
    }

    override fun showPhone() {
        text(ViewIds.noMyNumberButton).visibility = View.VISIBLE
    }

    override fun showCloud() = showError(R.string.loyalty_code_not_accepted)

    /**
     * Unlike reset, this also hides the "not my number" button that showPhone reveals.
     */
    override fun hide() {
        text(ViewIds.codeErrorText).visibility = View.GONE
        text(ViewIds.noMyNumberButton).visibility = View.GONE
    }

    override fun update() {
        text(ViewIds.codeTimerText).visibility = View.GONE
        text(ViewIds.repeatSMSButton).visibility = View.VISIBLE
    }

    private fun showError(message: Int) {
        text(ViewIds.codeErrorText).apply {
            setText(message)
            visibility = View.VISIBLE
        }
    }

    /**
     * Looked up on each call rather than cached, so the lookup always matches the current view.
     */
    private fun text(id: Int) = requireView().findViewById<TextView>(id)
}
