/*
 * Callback that retries by calling load on the info fragment's presenter, the same call the
 * refresh action makes.
 */
package ru.syneren.eshop.ui.loyalty

class LoyaltyInfoRetryAction(private val fragment: LoyaltyInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.load()
    }

}
