/*
 * Callback that reloads loyalty data by calling load on the info fragment's presenter.
 */
package ru.syneren.eshop.ui.loyalty

class LoyaltyInfoRefreshAction(private val fragment: LoyaltyInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.load()
    }

}
