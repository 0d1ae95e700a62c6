/*
 * Reports true while the presenter's view holds no loyalty card, meaning it is null.
 */
package ru.syneren.eshop.presentation.loyalty

internal class CloudLoyaltyCardMissingCheck(private val presenter: LoyaltyInfoPresenter): () -> Boolean {
    override fun invoke(): Boolean {
        return presenter.view.loyaltyCard == null
    }

}
