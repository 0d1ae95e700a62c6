/*
 * Fetches the shop groups as plain text, takes out its items array and decodes that array into
 * ShopGroups.
 */
package api.generated.shop.client.request

import api.generated.shop.client.model.ShopGroups
import app.model.ShopGroupWithRelationsSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.json.JsonArray
import ru.syneren.summer.api.ApiRequest
import ru.syneren.summer.api.client.ApiClient

/**
 * GET static/shops/groups: the shop groups, `{"items": [...]}`.
 */
class StaticShopsGroups(private val client: ApiClient) : ApiRequest<Unit, ShopGroups> {
    override fun call(body: Unit, scope: CoroutineScope): Deferred<ShopGroups> = scope.async {
        // items is null here when the key is missing or its value is not a JSON array.
        val items = client.json.parseJson(client.getText(PATH)).jsonObject["items"] as? JsonArray
        // A null array yields ShopGroups with null items, not an empty list. Otherwise each
        // element is decoded as a ShopGroupWithRelations.
        ShopGroups(items?.let { client.json.fromJson(ArrayListSerializer(ShopGroupWithRelationsSerializer), it) })
    }

    companion object {
        const val PATH = "static/shops/groups"
    }
}
