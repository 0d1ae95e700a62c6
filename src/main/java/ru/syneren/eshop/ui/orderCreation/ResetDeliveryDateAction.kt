/*
 * No-argument action that resets the presenter's delivery date selector on each invocation.
 */
package ru.syneren.eshop.ui.orderCreation

internal class ResetDeliveryDateAction(private val fragment: OrderCreationFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.presenter.deliveryDatesPresenter.reset()
    }
}
