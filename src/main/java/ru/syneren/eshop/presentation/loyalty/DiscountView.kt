/*
 * Display commands the discount presenter calls for lookup outcomes and card number entry.
 */
package ru.syneren.eshop.presentation.loyalty

interface DiscountView {

    fun showCardNotFound()

    fun showBindingError()

    fun showCardNumber(number: String)

    fun showCardInput()
}
