/*
 * Function object that passes each enabled flag it receives straight to the fragment presenter's
 * setEnabled.
 */
package ru.syneren.eshop.ui.orderCreation

internal class EnabledPropagator(private val fragment: OrderCreationFragment) : Function1<Boolean, Unit> {

    override fun invoke(enabled: Boolean) = propagateEnabled(enabled)

    fun propagateEnabled(enabled: Boolean) {
        fragment.presenter.setEnabled(enabled)
    }
}
