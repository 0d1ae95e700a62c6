/*
 * Drives phone confirmation with three executors. One asks for a new code and then restarts the
 * countdown, one sends the entered code, and one runs a DelayUseCase of TICK_MILLIS for each
 * countdown tick. The countdown begins at RESEND_TICKS on first attach and after each code is
 * resent. Helper coroutines built with this presenter reach the view state, view and router
 * through store, codeInput and phoneRouter. isLoadingShowed blocks both requests while set.
 */
package ru.syneren.eshop.presentation.loyalty

import app.model.DcCardByPhoneConfirmation
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.Configuration
import ru.syneren.eshop.LoyaltyType
import ru.syneren.eshop.appKodein
import ru.syneren.eshop.di.DelayUseCase
import ru.syneren.eshop.di.DelayUseCaseParams
import ru.syneren.eshop.domain.loyalty.ConfirmUserCommunicationJob
import ru.syneren.eshop.domain.loyalty.RegisterUserCommunicationJob
import ru.syneren.eshop.domain.loyalty.RegisterUserCommunicationParams
import ru.syneren.eshop.presentation.BasePresenter

/**
 * Confirms the phone with the code the server sent to it: the code is sent once it has all its
 * digits. A new code may be asked for when the countdown, started with each code sent, is over.
 */
class ConfirmCodePresenter(phoneNumber: String) :
    BasePresenter<CodeValidState, ConfirmCodeView, Unit, ConfirmCodeRouter>() {

    /**
     * The presenter takes no initial state.
     */
    override val initialState = Unit

    /**
     * store, codeInput and phoneRouter expose the base presenter's viewState, view and listener to
     * the helper classes.
     */
    val store: CodeValidState
        get() = viewState

    val codeInput: CodeInput
        get() = view

    val phoneRouter: ConfirmCodeRouter
        get() = listener

    /**
     * Holds the number passed to the constructor; every request is made for it.
     */
    val phone = Phone(phoneNumber)

    val loadingShowed = Loader()

    /**
     * After RequestCodeCoroutine.run returns, the countdown restarts. If run throws, the countdown
     * keeps its current value.
     */
    private val requestCodeExecutor = createExecutor(
        appKodein.direct.instance<RegisterUserCommunicationJob>(),
        LoadingShowedPresenterInitializer(this)
    ) { deferred, _: RegisterUserCommunicationParams ->
        RequestCodeCoroutine(this).run(deferred)
        startCountdown()
    }

    /**
     * Its result is handled entirely by RequestConfirmCodeCoroutine.
     */
    private val confirmCodeExecutor = createExecutor(
        appKodein.direct.instance<ConfirmUserCommunicationJob>(),
        LoadingShowedPresenterInitializer(this)
    ) { deferred, _: DcCardByPhoneConfirmation ->
        RequestConfirmCodeCoroutine(this).run(deferred)
    }

    /**
     * Each run waits one delay and then hands control to RemainingTimeCountdownCoroutine.
     */
    private val countdownExecutor = executor(DelayUseCase()) { deferred, _: DelayUseCaseParams ->
        RemainingTimeCountdownCoroutine(this).run(deferred)
    }

    /**
     * Wraps the view state in ConfirmCodeStoreImpl, bound to this presenter.
     */
    override fun createViewState(viewState: CodeValidState): CodeValidState = ConfirmCodeStoreImpl(this, viewState)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The code was sent by the step before.
        startCountdown()
    }

    fun setCode(code: String) {
        // Only the length is checked: "123" is invalid and "1234" is valid.
        store.isCodeValid = code.length == CODE_LENGTH
        // No confirmation starts while isLoadingShowed is true.
        if (store.isCodeValid && !store.isLoadingShowed) {
            confirmCodeExecutor.execute(DcCardByPhoneConfirmation(phone.number, code))
        }
    }

    fun requestCode() {
        // A new code is not requested while isLoadingShowed is true.
        if (!store.isLoadingShowed) {
            requestCodeExecutor.execute(RegisterUserCommunicationParams(phone.number))
        }
    }

    fun updateRemainingTimeDelay() {
        // Schedules one tick of TICK_MILLIS.
        countdownExecutor.execute(DelayUseCaseParams(TICK_MILLIS))
    }

    private fun startCountdown() {
        // 60 ticks of 1000 ms each give a 60-second wait before a new code may be asked for.
        store.remainingTicks = RESEND_TICKS
        updateRemainingTimeDelay()
    }

    /**
     * The phone confirmed; its type is the shop's loyalty program.
     */
    inner class Phone(val number: String) {
        /**
         * Reads the loyalty type from Configuration on each call; the number itself plays no part.
         */
        fun getType(): LoyaltyType = appKodein.direct.instance<Configuration>().loyalty.loyaltyType
    }

    /**
     * Hides the loading indicator.
     */
    inner class Loader {
        /**
         * Only clears the flag; nothing in this class sets it to true.
         */
        fun hide() {
            store.isLoadingShowed = false
        }
    }

    companion object {
        /**
         * setCode treats a code of exactly this many characters as complete.
         */
        const val CODE_LENGTH = 4
        const val RESEND_TICKS = 60L
        const val TICK_MILLIS = 1000L
    }
}
