/*
 * No-argument action that resets the presenter's delivery time selector on each invocation.
 */
package ru.syneren.eshop.ui.orderCreation

internal class ResetDeliveryTimeAction(private val fragment: OrderCreationFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.presenter.deliveryTimesPresenter.reset()
    }
}
