/*
 * Searches an info system's items: execute converts the request body to the model SearchRequest,
 * posts it in an async block, and wraps the decoded response as InfoItems.
 */
package generated.eshop.api.client.requests

import app.model.InfoItemsResponseSerializer
import app.model.SearchRequestSerializer
import generated.eshop.api.client.models.InfoItems
import generated.eshop.api.client.models.SearchRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.client.ApiClient

data class PostStaticInfosystemsByInfosystemidRequestParams(val infosystemId: String, val body: SearchRequest)

/**
 * POST static/infosystems/{infosystemId}/request: the info system's items matching a search.
 */
class PostStaticInfosystemsByInfosystemidRequest(
    private val client: ApiClient
) : UseCase<InfoItems, PostStaticInfosystemsByInfosystemidRequestParams> {
    override fun execute(params: PostStaticInfosystemsByInfosystemidRequestParams, scope: CoroutineScope): Deferred<InfoItems> =
        scope.async {
            val path = ApiClient.path("static", "infosystems", params.infosystemId, "request")
            // The body is converted just before sending, so null filters, limit or offset go out
            // as nulls; InfoItems keeps the response's total and results.
            InfoItems(client.post(path, SearchRequestSerializer, params.body.toSearchRequest(), InfoItemsResponseSerializer))
        }
}
