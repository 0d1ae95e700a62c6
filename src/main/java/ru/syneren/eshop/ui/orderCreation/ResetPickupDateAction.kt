/*
 * No-argument action that resets the presenter's pickup date selector on each invocation.
 */
package ru.syneren.eshop.ui.orderCreation

internal class ResetPickupDateAction(private val fragment: OrderCreationFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.presenter.pickupDatesPresenter.reset()
    }
}
