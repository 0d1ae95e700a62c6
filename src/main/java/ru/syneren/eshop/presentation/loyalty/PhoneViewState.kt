/*
 * Flags for the phone screen: registration is loading, and the phone is valid.
 */
package ru.syneren.eshop.presentation.loyalty

interface  PhoneViewState {

    var isLoadingShowed: Boolean
    var isPhoneValid: Boolean
}
