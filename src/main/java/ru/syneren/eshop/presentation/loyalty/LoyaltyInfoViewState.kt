/*
 * Wraps a LoyaltyCardState so its card, history and loading flag each pass through
 * presenter.delegate, bound to the matching property of the wrapped view.
 */
package ru.syneren.eshop.presentation.loyalty

import app.model.LoyaltyCardHistoryItem
import ru.syneren.eshop.entity.loyalty.LoyaltyCard

class LoyaltyInfoViewState internal constructor(
    private val presenter: LoyaltyInfoPresenter,
    private val view: LoyaltyCardState
): LoyaltyCardState {

    override var loyaltyCard: LoyaltyCard? by presenter.delegate(LoyaltyCardProperty(view), null)
    override var loyaltyCardHistory: List<LoyaltyCardHistoryItem>? by presenter.delegate(LoyaltyCardHistoryProperty(view), null)
    /**
     * The default is computed once, when this object is built: it is true if presenter.loyaltyCard
     * is null then, otherwise false.
     */
    override var isLoadingShowed: Boolean by presenter.delegate(LoadingShowedStateProperty(view), value = presenter.loyaltyCard == null)
}
