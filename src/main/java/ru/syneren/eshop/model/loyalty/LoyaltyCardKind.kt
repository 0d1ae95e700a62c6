/*
 * The two values a LoyaltyCard's optional kind field can hold.
 */
package ru.syneren.eshop.model.loyalty

enum class LoyaltyCardKind {
    DISCOUNT,
    BONUS
}
