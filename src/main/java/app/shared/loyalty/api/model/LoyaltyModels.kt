package app.shared.loyalty.api.model

/**
 * An operation of a loyalty card's history.
 */
typealias HistoryItem = app.model.LoyaltyCardHistoryItem

/**
 * A card's number with the masked phone it is bound to.
 */
typealias CardMask = app.model.DcCardMask
