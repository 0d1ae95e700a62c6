/*
 * Drives discount card binding. Typed input is stripped and marked valid at exactly 13 characters.
 * Submitting runs a lookup job through an executor tied to the loading flag. A found card goes to
 * the binding sink, a 404 shows not-found, and any other failure shows the binding error. When the
 * view first attaches, a non-empty number held from scanning is shown.
 */
package ru.syneren.eshop.presentation.loyalty

import generated.eshop.api.client.requests.GetDcBindingByCardnumber
import generated.eshop.api.client.requests.GetDcBindingByCardnumberParams
import app.model.DcCard
import kotlinx.coroutines.Deferred
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.presentation.DcPresentationPresenter
import ru.syneren.summer.api.ApiException
import java.util.concurrent.CancellationException

class EnterDiscountNumberPresenter :
    DcPresentationPresenter<DiscountViewState, DiscountView, DiscountRouter, DiscountBindingSink>() {

    companion object

    /**
     * Holds a number scanned earlier; it is read only on the first view attach.
     */
    private val scannedCardNumberHolder: ScannedCardNumberHolder by AppKodeinHolder.instance().instance()

    override val router = DiscountRouter()

    private var savedCardNumber: String? = null

    private var cardNumber = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A null or empty scanned value is ignored. Showing it does not set cardNumber, so
        // validity still waits for setCardNumber.
        scannedCardNumberHolder.cardNumber?.let {
            if (!it.isNullOrEmpty()) {
                savedCardNumber = it
                view.showCardNumber(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Card input is shown again on every resume, not only on the first attach.
        view.showCardInput()
    }

    private val getDcBindingByCardnumberExecutor = createExecutor(
        AppKodeinHolder.instance().direct.instance<GetDcBindingByCardnumber>(),
        { viewState::isLoadingShowed }
    ) { deferred: Deferred<DcCard>, _: GetDcBindingByCardnumberParams ->
        try {
            val card = deferred.await()
            bindingSink.onDiscountBound(card)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it is never reported as a binding error.
            throw e
        } catch (e: Throwable) {
            // Only an ApiException whose code is 404 shows not-found; any other failure gets the
            // generic error.
            if ((e as? ApiException)?.code == 404) {
                view.showCardNotFound()
            } else {
                view.showBindingError()
            }
        }
    }

    fun submitCardNumber() {
        // Skips the call while a lookup is loading, so repeat taps do not start a second one, and
        // skips it while the number is invalid.
        if (!viewState.isLoadingShowed && viewState.isCardNumberValid) {
            getDcBindingByCardnumberExecutor.execute(GetDcBindingByCardnumberParams(cardNumber))
        }
    }

    fun openNextScreen() {
        bindingSink.navigateNext()
    }

    fun setCardNumber(cardNumber: String) {
        // Asterisks and whitespace are dropped before counting, so "1234 5678 9012 3" becomes
        // "1234567890123", which is 13 characters and therefore valid.
        this.cardNumber = cardNumber.replace("[*\\s]".toRegex(), "")
        viewState.isCardNumberValid = this.cardNumber.length == 13
    }

    override fun createViewState(viewState: DiscountViewState): DiscountViewState =
        DiscountViewStateImpl(this, viewState)
}
