/*
 * Function object that forwards each edited name string to the presenter's changeName.
 */
package ru.syneren.eshop.ui.orderCreation

internal class NameChangeListener(private val fragment: OrderCreationFragment) : Function1<String, Unit> {

    override fun invoke(it: String) = onNameChanged(it)

    fun onNameChanged(it: String) {
        fragment.presenter.changeName(it)
    }
}
