/*
 * Fetches one loyalty card's balance: execute starts an async GET in the caller's scope, decodes
 * it with CloudLoyaltyBalanceSerializer, and hands back its Deferred.
 */
package generated.eshop.api.client.requests

import app.model.CloudLoyaltyBalance
import app.model.CloudLoyaltyBalanceSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.client.ApiClient

data class GetDcCardsBalanceByNumberParams(val number: String)

/**
 * GET dc/cards/{number}/balance: the card's bonuses and its owner.
 */
class GetDcCardsBalanceByNumber(
    private val client: ApiClient
) : UseCase<CloudLoyaltyBalance, GetDcCardsBalanceByNumberParams> {
    /**
     * A failed request fails the returned Deferred, and await rethrows the error to the caller.
     */
    override fun execute(params: GetDcCardsBalanceByNumberParams, scope: CoroutineScope): Deferred<CloudLoyaltyBalance> =
        scope.async { client.get(ApiClient.path("dc", "cards", params.number, "balance"), CloudLoyaltyBalanceSerializer) }
}
