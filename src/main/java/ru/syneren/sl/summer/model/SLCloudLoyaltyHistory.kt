package ru.syneren.sl.summer.model

/**
 * An operation of a loyalty card's history, under its wire name.
 */
typealias SLCloudLoyaltyHistory = app.model.LoyaltyCardHistoryItem
