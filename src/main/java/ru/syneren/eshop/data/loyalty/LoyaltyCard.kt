package ru.syneren.eshop.data.loyalty

/**
 * The loyalty card as the screens take it: the one kept on the device.
 */
typealias LoyaltyCard = ru.syneren.eshop.model.loyalty.LoyaltyCard
