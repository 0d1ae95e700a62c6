/*
 * Supplies, on each call, a mutable property reference to isLoadingShowed on the store that
 * ConfirmCodePresenter holds at that moment.
 */
package ru.syneren.eshop.presentation.loyalty

import kotlin.reflect.KMutableProperty0

internal class LoadingShowedPresenterInitializer(private val presenter: ConfirmCodePresenter): () -> KMutableProperty0<Boolean> {
    override fun invoke(): KMutableProperty0<Boolean> {
        return LoadingShowedPresenterPropertyRef(presenter.store) as KMutableProperty0<Boolean>
    }
}
