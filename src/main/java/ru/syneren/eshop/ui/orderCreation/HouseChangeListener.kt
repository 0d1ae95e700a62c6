/*
 * Function object that forwards each edited house string to the presenter's changeHouse.
 */
package ru.syneren.eshop.ui.orderCreation

internal class HouseChangeListener(private val fragment: OrderCreationFragment) : Function1<String, Unit> {

    override fun invoke(it: String) = onHouseChanged(it)

    fun onHouseChanged(it: String) {
        fragment.presenter.changeHouse(it)
    }
}
