/*
 * Posts a catalog search to static/catalog/request through ApiClient. The result comes back either
 * wrapped as CatalogItems or as the raw CatalogResponse. Both public entry points start a
 * coroutine in the caller's scope and share one private request.
 */
package api.generated.shop.client.request

import api.generated.shop.client.model.CatalogItems
import app.api.PostCatalogQueryRequest
import app.model.CatalogResponse
import app.model.CatalogResponseSerializer
import app.model.SearchRequest
import app.model.SearchRequestSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.summer.api.ApiRequest
import ru.syneren.summer.api.client.ApiClient

/**
 * POST static/catalog/request: catalog items matching a search, with its aggregations.
 */
class PostStaticCatalogRequest(private val client: ApiClient) : ApiRequest<CatalogRequestBody, CatalogItems> {
    /**
     * Converts the config to a SearchRequest first, and the response's results become items.
     */
    override fun call(body: CatalogRequestBody, scope: CoroutineScope): Deferred<CatalogItems> =
        scope.async { CatalogItems(request(body.config.toSearchRequest())) }

    /**
     * Sends an already built SearchRequest without conversion and returns the response as it was
     * decoded.
     */
    fun send(body: PostCatalogQueryRequest, scope: CoroutineScope): Deferred<CatalogResponse> =
        scope.async { request(body.query) }

    /**
     * Encodes with SearchRequestSerializer and decodes with CatalogResponseSerializer.
     */
    private suspend fun request(body: SearchRequest): CatalogResponse =
        client.post(PATH, SearchRequestSerializer, body, CatalogResponseSerializer)

    companion object {
        const val PATH = "static/catalog/request"
    }
}
