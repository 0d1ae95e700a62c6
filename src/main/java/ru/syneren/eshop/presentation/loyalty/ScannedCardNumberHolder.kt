package ru.syneren.eshop.presentation.loyalty

/**
 * The card number the barcode scanner read last, for the card number entry to take.
 */
class ScannedCardNumberHolder {
    var cardNumber: String? = null
}

/**
 * The loyalty module's state kept across its screens.
 */
typealias LoyaltyService = ScannedCardNumberHolder
