/*
 * Wraps a phone view state, delegating both flags through the presenter's propertyOf with a
 * default of false.
 */
package ru.syneren.eshop.presentation.loyalty

class PhoneViewStateImpl(
    private val presenter: EnterPhoneNumberPresenter,
    private val viewState: PhoneViewState
) :  PhoneViewState {

    override var isLoadingShowed by presenter.propertyOf(viewState::isLoadingShowed, false)

    override var isPhoneValid by presenter.propertyOf(viewState::isPhoneValid, false)
}
