/*
 * Receives the phone number once its registration job succeeds.
 */
package ru.syneren.eshop.presentation.loyalty

interface PhoneSubmitView {
    fun onPhoneSubmitted(phoneNumber: String)
}
