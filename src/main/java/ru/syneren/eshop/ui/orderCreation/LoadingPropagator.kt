package ru.syneren.eshop.ui.orderCreation

internal class LoadingPropagator(private val fragment: OrderCreationFragment) : Function1<Boolean, Unit> {

    /**
     * Forwards the loading flag unchanged to the presenter.
     */
    override fun invoke(p1: Boolean) = propagateLoading(p1)

    fun propagateLoading(loading: Boolean) {
        fragment.presenter.setLoading(loading)
    }
}
