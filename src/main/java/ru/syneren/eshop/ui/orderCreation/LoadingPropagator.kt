/*
 * Function object that passes each loading flag it receives straight to the fragment presenter's
 * setLoading.
 */
package ru.syneren.eshop.ui.orderCreation

internal class LoadingPropagator(private val fragment: OrderCreationFragment) : Function1<Boolean, Unit> {

    override fun invoke(loading: Boolean) = propagateLoading(loading)

    fun propagateLoading(loading: Boolean) {
        fragment.presenter.setLoading(loading)
    }
}
