/*
 * Mutable flags for the discount screen: a lookup is loading, and the card number is valid.
 */
package ru.syneren.eshop.presentation.loyalty

interface DiscountViewState {

    var isLoadingShowed: Boolean

    var isCardNumberValid: Boolean
}
