package ru.syneren.eshop.entity.loyalty

/**
 * The loyalty card as the presenters take it: the one kept on the device.
 */
typealias LoyaltyCard = ru.syneren.eshop.model.loyalty.LoyaltyCard
