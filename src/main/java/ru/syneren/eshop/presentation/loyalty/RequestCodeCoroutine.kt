/*
 * Resets the code input, then awaits the code request. On any non-cancel failure it clears the
 * input, picks a phone-router action by error type, calls phoneRouter.update and rethrows the
 * error.
 */
package ru.syneren.eshop.presentation.loyalty

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import ru.syneren.eshop.LoyaltyType
import ru.syneren.summer.api.ApiException

internal class RequestCodeCoroutine(
    private val presenter: ConfirmCodePresenter
) {

    suspend fun run(request: Deferred<Unit>) {
        try {
            presenter.codeInput.reset()
            request.await()
        } catch (ct: CancellationException) {
            throw ct
        } catch (th: Throwable) {
            presenter.codeInput.clear()

            if (th is ApiException) {

                // A 404 for a PHONE-type loyalty shows the phone step and calls view.show. Every
                // other API error skips straight to the update call below.
                if (presenter.phone.getType() == LoyaltyType.PHONE && th.code == 404) {
                    presenter.phoneRouter.showPhone()

                    presenter.view.show()
                }


            } else {
                // Any failure that is not an ApiException hides the phone router.
                presenter.phoneRouter.hide()
            }

            presenter.phoneRouter.update()

            throw th
        }
    }
}
