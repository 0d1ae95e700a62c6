/*
 * Function object that forwards each edited street string to the order-creation presenter's
 * changeStreet.
 */
package ru.syneren.eshop.ui.orderCreation

internal class StreetChangeListener(private val fragment: OrderCreationFragment) : Function1<String, Unit> {

    override fun invoke(it: String) = onStreetChanged(it)

    fun onStreetChanged(it: String) {
        fragment.presenter.changeStreet(it)
    }
}
