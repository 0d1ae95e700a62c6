/*
 * Supplies, on each call, a mutable property reference to the isLoadingShowed flag of the view the
 * presenter holds at that moment.
 */
package ru.syneren.eshop.presentation.loyalty

import kotlin.reflect.KMutableProperty0

internal class HistoryLoadingShowedInitializer(private val presenter: LoyaltyInfoPresenter): () -> KMutableProperty0<Boolean> {
    override fun invoke(): KMutableProperty0<Boolean> {
        return LoadingShowedViewPropertyRef(presenter.view) as KMutableProperty0<Boolean>
    }
}
