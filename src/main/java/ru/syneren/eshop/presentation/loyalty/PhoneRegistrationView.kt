/*
 * Single display hook the phone presenter calls when registration fails.
 */
package ru.syneren.eshop.presentation.loyalty

interface PhoneRegistrationView {

    fun showRegistrationError()
}
