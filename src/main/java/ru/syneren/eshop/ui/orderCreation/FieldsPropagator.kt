/*
 * Two-argument function object that forwards a position and a list of property references to
 * presenter.setFields unchanged. The list can hold references such as this package's presenter
 * properties.
 */
package ru.syneren.eshop.ui.orderCreation

internal class FieldsPropagator(private val fragment: OrderCreationFragment) : Function2<Int, List<kotlin.reflect.KProperty0<*>>, Unit> {

    override fun invoke(position: Int, fields: List<kotlin.reflect.KProperty0<*>>) = propagateFields(position, fields)

    fun propagateFields(position: Int, fields: List<kotlin.reflect.KProperty0<*>>) {
        fragment.presenter.setFields(position, fields)
    }
}
