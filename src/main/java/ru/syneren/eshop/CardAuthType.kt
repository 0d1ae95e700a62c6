package ru.syneren.eshop

/**
 * How a loyalty card is identified: by its number or by the owner's phone number.
 */
enum class CardAuthType {
    CARD_NUMBER,
    PHONE_NUMBER
}
