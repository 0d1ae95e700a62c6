/*
 * Posts a shop search to static/shops/request and returns the decoded ShopsResponse as a Deferred
 * started in the caller's scope.
 */
package api.generated.shop.client.request

import app.model.SearchRequestSerializer
import app.model.ShopsResponse
import app.model.ShopsResponseSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.summer.api.ApiRequest
import ru.syneren.summer.api.client.ApiClient

/**
 * POST static/shops/request: shops matching a search.
 */
class PostStaticShopsRequest(private val client: ApiClient) : ApiRequest<ShopsRequestBody, ShopsResponse> {
    override fun call(body: ShopsRequestBody, scope: CoroutineScope): Deferred<ShopsResponse> = scope.async {
        // The body's SearchConfig becomes a SearchRequest, and the answer is decoded with
        // ShopsResponseSerializer.
        client.post(PATH, SearchRequestSerializer, body.config.toSearchRequest(), ShopsResponseSerializer)
    }

    companion object {
        const val PATH = "static/shops/request"
    }
}
