/*
 * Awaits the confirm-code request. On success it hides the loading indicator and hands the card to
 * view.showConfirmed. On any non-cancel failure it chooses a phone-router action, clears the code
 * input and rethrows.
 */
package ru.syneren.eshop.presentation.loyalty

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import ru.syneren.eshop.LoyaltyType
import ru.syneren.eshop.entity.loyalty.LoyaltyCard
import ru.syneren.summer.api.ApiException

internal class RequestConfirmCodeCoroutine(
    private val presenter: ConfirmCodePresenter
) {

    suspend fun run(request: Deferred<LoyaltyCard>) {
        try {
            val card: LoyaltyCard = request.await()

            presenter.loadingShowed.hide()

            presenter.view.showConfirmed(card)
        } catch (ct: CancellationException) {
            throw ct
        } catch (th: Throwable) {
            if (th is ApiException) {
                // A 400 shows the cloud step whatever the loyalty type, while a 404 does so only
                // for CLOUD_LOYALTY. For example, a 404 on a PHONE type goes to hide.
                if ((presenter.phone.getType() == LoyaltyType.CLOUD_LOYALTY &&
                                th.code == 404)
                        || th.code == 400) {
                    presenter.phoneRouter.showCloud()
                } else {
                    presenter.phoneRouter.hide()
                }
            } else {
                presenter.phoneRouter.hide()
            }
            // The input is cleared after routing on every non-cancel failure, whichever branch ran
            // above.
            presenter.codeInput.clear()

            throw th
        }
    }
}
