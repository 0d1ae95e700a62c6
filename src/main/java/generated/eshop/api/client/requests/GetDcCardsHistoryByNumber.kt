/*
 * Fetches a loyalty card's operations: the response is taken as text, parsed as a JSON object, and
 * its items array is decoded into a list.
 */
package generated.eshop.api.client.requests

import app.model.LoyaltyCardHistoryItem
import app.model.LoyaltyCardHistoryItemSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.json.JsonArray
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.client.ApiClient

data class GetDcCardsHistoryByNumberParams(val number: String)

/**
 * GET dc/cards/{number}/history: the card's operations, newest first, `{"items": [...]}`.
 */
class GetDcCardsHistoryByNumber(
    private val client: ApiClient
) : UseCase<List<LoyaltyCardHistoryItem>, GetDcCardsHistoryByNumberParams> {
    override fun execute(params: GetDcCardsHistoryByNumberParams, scope: CoroutineScope): Deferred<List<LoyaltyCardHistoryItem>> =
        scope.async {
            val text = client.getText(ApiClient.path("dc", "cards", params.number, "history"))
            // With no items key, or one that is not an array, the safe cast gives null instead of
            // failing.
            val items = client.json.parseJson(text).jsonObject["items"] as? JsonArray
            // Null becomes an empty list, so a card with no items reads as having no operations.
            items?.let { client.json.fromJson(ArrayListSerializer(LoyaltyCardHistoryItemSerializer), it) }.orEmpty()
        }
}
