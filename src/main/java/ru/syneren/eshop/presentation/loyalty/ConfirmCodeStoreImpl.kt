/*
 * Wraps a CodeValidState so each overridden property goes through presenter.delegate, bound to the
 * same-named property of the wrapped state. The defaults passed are false, 0 and false.
 */
package ru.syneren.eshop.presentation.loyalty

class ConfirmCodeStoreImpl internal constructor(
    val presenter: ConfirmCodePresenter,
    val wrapped: CodeValidState
): CodeValidState {
    
    override var isLoadingShowed: Boolean by presenter.delegate(LoadingShowedPresenterProperty(wrapped), false)
    
    override var remainingTicks: Long by presenter.delegate(RemainingTicksProperty(wrapped), 0L)
    
    override var isCodeValid: Boolean by presenter.delegate(CodeValidProperty(wrapped), false)
}
