/*
 * Binds a discount card by its number. The fragment is its own view state, view methods and
 * binding sink for the presenter. Each text change passes the number to the presenter, which sets
 * isCardNumberValid. The next button submits, and it is enabled only while the number is valid and
 * nothing is loading. The scan button opens the barcode scanner on the back stack. When binding
 * succeeds, onDiscountBound converts and keeps the card and then asks the presenter to move on.
 * The presenter's navigateNext hands that kept card to the card screen, so the two calls must come
 * in that order.
 */
package ru.syneren.eshop.ui.loyalty

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import app.model.DcCard
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.domain.loyalty.toLoyaltyCard
import ru.syneren.eshop.model.loyalty.LoyaltyCard
import ru.syneren.eshop.presentation.loyalty.DiscountBindingSink
import ru.syneren.eshop.presentation.loyalty.DiscountRouter
import ru.syneren.eshop.presentation.loyalty.DiscountView
import ru.syneren.eshop.presentation.loyalty.DiscountViewState
import ru.syneren.eshop.presentation.loyalty.EnterDiscountNumberPresenter
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.ScreenPresenterFragment
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.discount.DiscountScanArgs

/**
 * Binding a discount card by its 13-digit number, typed or scanned.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.loyalty.EnterDiscountNumberFragment.Args")
class EnterDiscountNumberArgs : FragmentProvider<EnterDiscountNumberFragment>(::EnterDiscountNumberFragment)

/**
 * The card number: the next button binds it, the scan button reads it from the card's barcode;
 * the bound card opens in place of the registration.
 */
class EnterDiscountNumberFragment :
    ScreenPresenterFragment<DiscountViewState, DiscountView, DiscountRouter, DiscountBindingSink, EnterDiscountNumberPresenter, EnterDiscountNumberArgs>(),
    DiscountViewState, DiscountView, DiscountBindingSink {
    override val serializer: KSerializer<EnterDiscountNumberArgs>
        get() = EnterDiscountNumberArgsSerializer

    /**
     * Set only in onDiscountBound. Before that it is null, and navigateNext would pass null to the
     * card screen.
     */
    private var boundCard: LoyaltyCard? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.loyalty_enter_discount_fragment, container, false)

    override fun createPresenter() = EnterDiscountNumberPresenter()

    override fun createViewState() = this

    override fun createViewMethods() = this

    override fun createRouter() = this

    override fun initViews() {
        // Programmatic text, such as showCardNumber, also passes through here, so the presenter
        // checks every number the same way.
        numberEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.setCardNumber(text?.toString().orEmpty())
            }

            override fun afterTextChanged(text: Editable?) {}
        })
        requireView().findViewById<View>(ViewIds.nextButton).setOnClickListener { presenter.submitCardNumber() }
        requireView().findViewById<View>(ViewIds.scanButton).setOnClickListener {
            // The scanner stays on the back stack so that its exit returns here.
            router.navigateTo(ScreenRequest(DiscountScanArgs(), addToBackStack = true, clearStack = false))
        }
    }

    /**
     * Loading and validity both feed the next button, so each setter recomputes it.
     */
    override var isLoadingShowed = false
        set(value) {
            field = value
            requireView().findViewById<View>(ViewIds.loadingIndicator).visibility = if (value) View.VISIBLE else View.GONE
            updateNextButton()
        }

    /**
     * For example, a valid number while loading gives true && !true, which disables the button.
     */
    override var isCardNumberValid = false
        set(value) {
            field = value
            updateNextButton()
        }

    override fun showCardNotFound() = toast(R.string.loyalty_card_not_found)

    override fun showBindingError() = toast(R.string.error_server)

    /**
     * setText fires the watcher, so a shown number is also checked by the presenter.
     */
    override fun showCardNumber(number: String) = numberEdit.setText(number)

    override fun showCardInput() {
        numberEdit.requestFocus()
    }

    /**
     * The bound card, with its kind and what it gives, as the server has it.
     */
    override fun onDiscountBound(card: DcCard) {
        // A card without a phone gets an empty string as its phone. The card is kept first,
        // because openNextScreen leads to navigateNext, which reads it.
        boundCard = card.toLoyaltyCard(card.phone.orEmpty())
        presenter.openNextScreen()
    }

    override fun navigateNext() {
        // Replaces the whole stack, so Back does not return to registration or this screen.
        router.navigateTo(ScreenRequest(LoyaltyInfoArgs(boundCard), addToBackStack = false, clearStack = true))
    }

    private fun updateNextButton() {
        requireView().findViewById<View>(ViewIds.nextButton).isEnabled = isCardNumberValid && !isLoadingShowed
    }

    private fun toast(message: Int) = Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()

    /**
     * Looked up on each access through requireView, so it fails if the view is gone.
     */
    private val numberEdit: EditText
        get() = requireView().findViewById(ViewIds.numberEdit)
}
