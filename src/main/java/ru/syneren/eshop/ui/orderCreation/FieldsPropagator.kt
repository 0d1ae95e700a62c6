package ru.syneren.eshop.ui.orderCreation

internal class FieldsPropagator(private val fragment: OrderCreationFragment) : Function2<Int, List<kotlin.reflect.KProperty0<*>>, Unit> {

    /**
     * Passes the block position and its field list unchanged to the presenter.
     */
    override fun invoke(p1: Int, p2: List<kotlin.reflect.KProperty0<*>>) = propagateFields(p1, p2)

    fun propagateFields(position: Int, fields: List<kotlin.reflect.KProperty0<*>>) {
        fragment.presenter.setFields(position, fields)
    }
}
