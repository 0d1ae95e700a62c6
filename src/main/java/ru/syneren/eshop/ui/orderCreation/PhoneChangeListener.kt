/*
 * Function object that forwards each edited phone string to the presenter's changePhone.
 */
package ru.syneren.eshop.ui.orderCreation

internal class PhoneChangeListener(private val fragment: OrderCreationFragment) : Function1<String, Unit> {

    override fun invoke(it: String) = onPhoneChanged(it)

    fun onPhoneChanged(it: String) {
        fragment.presenter.changePhone(it)
    }
}
