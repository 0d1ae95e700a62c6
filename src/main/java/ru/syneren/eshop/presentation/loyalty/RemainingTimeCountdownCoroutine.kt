/*
 * Runs one countdown step once the delay completes. It decrements the store's remainingTicks and
 * calls updateRemainingTimeDelay, or calls phoneRouter.update when no ticks remain.
 */
package ru.syneren.eshop.presentation.loyalty

import kotlinx.coroutines.Deferred

internal class RemainingTimeCountdownCoroutine(private val presenter: ConfirmCodePresenter
) {

    suspend fun run(delay: Deferred<Unit>) {
        delay.await()

        // With 1 tick left, the count becomes 0 here; a later run then sees 0 and takes the else
        // branch, as would any negative count.
        if (presenter.store.remainingTicks > 0) {
            presenter.store.remainingTicks -= 1

            presenter.updateRemainingTimeDelay()
        } else {
            presenter.phoneRouter.update()
        }
    }

}
