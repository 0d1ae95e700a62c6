package ru.syneren.eshop.presentation.loyalty

import app.model.LoyaltyCardHistoryItem
import app.shared.loyalty.api.model.HistoryItem
import kotlin.reflect.KMutableProperty0
import ru.syneren.eshop.entity.loyalty.LoyaltyCard

/**
 * The loyalty card screen: the card, its history and the loading indicator. The history and the
 * indicator come under two names each, and a view gives one of each: loyaltyCardHistory or
 * history, isLoadingShowed or isRefreshing.
 */
interface LoyaltyCardState {
    var loyaltyCard: LoyaltyCard?

    var loyaltyCardHistory: List<LoyaltyCardHistoryItem>?
        get() = history
        set(value) {
            history = value
        }

    var history: List<HistoryItem>?
        get() = loyaltyCardHistory
        set(value) {
            loyaltyCardHistory = value
        }

    var isLoadingShowed: Boolean
        get() = isRefreshing
        set(value) {
            isRefreshing = value
        }

    var isRefreshing: Boolean
        get() = isLoadingShowed
        set(value) {
            isLoadingShowed = value
        }
}

internal fun LoyaltyCardProperty(view: LoyaltyCardState): KMutableProperty0<LoyaltyCard?> = view::loyaltyCard

internal fun LoyaltyCardHistoryProperty(view: LoyaltyCardState): KMutableProperty0<List<LoyaltyCardHistoryItem>?> =
    view::loyaltyCardHistory

internal typealias LoadingShowedStateProperty = LoadingShowedViewProperty
