/*
 * Posts a catalog group query as hand-built JSON text and decodes the reply as a list of
 * GroupWithRelations, inside a coroutine in the caller's scope.
 */
package app.api

import app.model.GroupWithRelations
import app.model.GroupWithRelationsSerializer
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import ru.syneren.summer.api.client.ApiClient

/**
 * POST static/catalog/group/query: the catalog groups, as a list.
 */
class PostStaticCatalogGroupQuery(private val client: ApiClient) {
    fun send(body: PostCatalogGroupRequest, scope: CoroutineScope): Deferred<List<GroupWithRelations>> = scope.async {
        // Only non-null limit, name and offset become keys. For example, limit 20 with name and
        // offset null gives {"limit":20}.
        val query = with(body.query) {
            JsonObject(listOfNotNull(limit?.let { "limit" to JsonPrimitive(it) }, name?.let { "name" to JsonPrimitive(it) }, offset?.let { "offset" to JsonPrimitive(it) }).toMap())
        }
        // The request body is the JSON object's text, and the reply text is parsed as an array of
        // groups.
        client.json.parse(ArrayListSerializer(GroupWithRelationsSerializer), client.request(HttpMethod.Post, PATH, query.toString()))
    }

    companion object {
        const val PATH = "static/catalog/group/query"
    }
}
