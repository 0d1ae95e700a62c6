/*
 * No-argument action that resets the presenter's pickup time selector on each invocation.
 */
package ru.syneren.eshop.ui.orderCreation

internal class ResetPickupTimeAction(private val fragment: OrderCreationFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.presenter.pickupTimesPresenter.reset()
    }
}
