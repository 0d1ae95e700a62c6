/*
 * Wraps a discount view state so that each flag is delegated through the presenter's propertyOf
 * over the wrapped property, with a default of false.
 */
package ru.syneren.eshop.presentation.loyalty

class DiscountViewStateImpl(
    private val presenter: EnterDiscountNumberPresenter,
    private val viewState: DiscountViewState
) : DiscountViewState {

    override var isLoadingShowed by presenter.propertyOf(
        viewState::isLoadingShowed,
        false
    )

    override var isCardNumberValid by presenter.propertyOf(viewState::isCardNumberValid, false)
}
