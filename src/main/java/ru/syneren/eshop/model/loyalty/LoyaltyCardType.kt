/*
 * The two values a LoyaltyCard's required type field can hold.
 */
package ru.syneren.eshop.model.loyalty

enum class LoyaltyCardType {
    DC,
    CLOUD_LOYALTY
}
