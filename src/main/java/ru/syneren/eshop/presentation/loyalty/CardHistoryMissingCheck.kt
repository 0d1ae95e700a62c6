/*
 * Reports true while the presenter's view has no card history, meaning it is null.
 */
package ru.syneren.eshop.presentation.loyalty

internal class CardHistoryMissingCheck(private val presenter: LoyaltyInfoPresenter): () -> Boolean {
    override fun invoke(): Boolean {
        return presenter.view.loyaltyCardHistory == null
    }

}
