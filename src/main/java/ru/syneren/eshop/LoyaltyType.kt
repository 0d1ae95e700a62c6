package ru.syneren.eshop

/**
 * The shop's loyalty program: cards found by their owner's phone, or the cloud loyalty service.
 */
enum class LoyaltyType {
    PHONE,
    CLOUD_LOYALTY
}
