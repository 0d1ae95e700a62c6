/*
 * Drives phone registration. setPhone stores the raw number and marks it valid only at exactly 18
 * characters. submitPhone runs the registration job through an executor tied to the loading flag.
 * On success the submitted phone goes to the binding sink. On failure the registration error is
 * shown and the exception is rethrown.
 */
package ru.syneren.eshop.presentation.loyalty

import app.core.screen.presenter.state
import kotlinx.coroutines.Deferred
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.domain.loyalty.RegisterUserCommunicationJob
import ru.syneren.eshop.domain.loyalty.RegisterUserCommunicationParams
import ru.syneren.eshop.presentation.DcPresentationPresenter
import java.util.concurrent.CancellationException

class EnterPhoneNumberPresenter :
    DcPresentationPresenter<PhoneViewState, PhoneRegistrationView, PhoneRouter, PhoneSubmitView>() {

    companion object {}

    override val router = PhoneRouter()

    private val registerUserCommunicationExecutor = createExecutor(
        AppKodeinHolder.instance().direct.instance<RegisterUserCommunicationJob>(),
        { viewState::isLoadingShowed }
    ) { deferred: Deferred<Unit>, params: RegisterUserCommunicationParams ->
        try {
            deferred.await()
            // Sends the phone that was registered, whatever the field holds by now.
            bindingSink.onPhoneSubmitted(params.phone)
        } catch (e: CancellationException) {
            // Cancellation skips the error display and simply propagates.
            throw e
        } catch (e: Throwable) {
            view.showRegistrationError()
            // Rethrown after the error is shown, so the failure still propagates out of this
            // handler.
            throw e
        }
    }

    fun submitPhone() {
        // Only the loading flag gates submission; phone validity is not checked here.
        if (!viewState.isLoadingShowed) {
            registerUserCommunicationExecutor.execute(RegisterUserCommunicationParams(phone))
        }
    }

    // Its setter must not take the JVM name of setPhone below.
    @set:JvmName("storePhone")
    private var phone: String by state("")

    fun setPhone(phone: String) {
        this.phone = phone
        // The length counts the raw input, formatting characters included, because nothing is
        // stripped.
        viewState.isPhoneValid = phone.length == 18
    }

    override fun createViewState(viewState: PhoneViewState): PhoneViewState = PhoneViewStateImpl(this, viewState)
}
