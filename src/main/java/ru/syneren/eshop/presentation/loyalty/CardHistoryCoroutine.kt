/*
 * Awaits a deferred card-history load and stores the result on the presenter's view. Any failure
 * hides the loading indicator and is rethrown.
 */
package ru.syneren.eshop.presentation.loyalty

import app.model.LoyaltyCardHistoryItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

internal class CardHistoryCoroutine(private val presenter: LoyaltyInfoPresenter) {

    suspend fun run(getHistory: Deferred<List<LoyaltyCardHistoryItem>>) {
        try {
            presenter.view.loyaltyCardHistory = getHistory.await()
        } catch (ex: CancellationException) {
            // Cancellation is rethrown first, so a cancelled load skips hiding the indicator.
            throw ex
        } catch (ex: Throwable) {
            presenter.loadingShowedDelegate.hide()

            throw ex
        }

    }
}
