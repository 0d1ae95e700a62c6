package ru.syneren.eshop.di.loyalty.repository

import ru.syneren.eshop.model.loyalty.LoyaltyCard

/**
 * The loyalty card kept on the device.
 */
interface LoyaltyCardRepository {
    fun save(loyaltyCard: LoyaltyCard)

    fun get(): LoyaltyCard

    fun remove()
}
