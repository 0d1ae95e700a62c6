/*
 * Looks up one product by id, finds the shops that hold its remains, and groups those remains by
 * each shop's city. Three requests run one after another inside a single async block: the catalog
 * search, the shops search and the shop groups call. The shops search needs the shop ids taken
 * from the catalog result. Visible shops and cities are each keyed by id in maps, and those maps
 * join each remain to a shop and then to a city.
 */
package ru.syneren.eshop.domain.catalog

import api.generated.shop.client.model.SearchConfig
import api.generated.shop.client.request.CatalogRequestBody
import api.generated.shop.client.request.PostStaticCatalogRequest
import api.generated.shop.client.request.PostStaticShopsRequest
import api.generated.shop.client.request.ShopsRequestBody
import api.generated.shop.client.request.StaticShopsGroups
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.eshop.catalog2.CatalogItem
import ru.syneren.eshop.model.catalog.toEntity
import ru.syneren.eshop.model.location.City
import ru.syneren.eshop.model.location.toShop
import ru.syneren.eshop.query.condition
import ru.syneren.eshop.query.searchConfig
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.callWithoutBody

class GetRemainsInCityUseCase(
    private val postStaticShopsRequest: PostStaticShopsRequest,
    private val postStaticCatalogRequest: PostStaticCatalogRequest,
    private val staticShopsGroups: StaticShopsGroups
) : UseCase<List<CatalogItem>, ProductParams> {
    /**
     * The returned Deferred runs in the caller's scope, and each request is awaited before the
     * next one starts.
     */
    override fun execute(params: ProductParams, scope: CoroutineScope): Deferred<List<CatalogItem>> {
        return scope.async {
            // The product id filter is nested with the shared baseCondition() and ordered by id.
            val searchById = condition {
                order("id")
                items(listOf(baseCondition()))
                id(params.productId)
            }

            val searchByIdConfig = SearchConfig(searchById)

            val catalogResponse = postStaticCatalogRequest.call(CatalogRequestBody(searchByIdConfig), scope).await()

            // Only the first catalog item is used. If items is null or empty, the let block is
            // skipped and ItemNotExistsException is thrown.
            val mappedRemainsItems = catalogResponse.items?.firstOrNull()?.let { item ->

                val catalogItem = toEntity(item)
                val shopsIds = catalogItem.remains.mapNotNull { it.shopId }

                val searchManyById = condition {
                    order("id")
                    ids(shopsIds)
                }

                val shopsRequest = searchConfig {
                    equals(searchManyById)
                }

                val remains = postStaticShopsRequest.call(ShopsRequestBody(shopsRequest), scope).await()

                // Hidden shops are dropped here, so their remains never reach the result. If items
                // is null the map is empty and the final list is empty. associateBy keeps the last
                // shop for a repeated id.
                val remainsMap = remains.items?.map { toShop(it) }
                    ?.filter { it.isVisible }
                    ?.associateBy { it.id } ?: emptyMap()

                val cities = staticShopsGroups.callWithoutBody(scope).await()
                    .items?.map {
                        // A group with a null id makes this throw a NullPointerException and fails
                        // the whole Deferred.
                        City(id = it.id!!, name = it.name)
                    }
                    ?.associateBy { it.id } ?: emptyMap()

                // Each remain is paired with its visible shop, then grouped by the shop's city
                catalogItem.remains.mapNotNull { remain ->
                    val shop = remainsMap[remain.shopId]
                    // A remain whose shop was not returned or is hidden gives null and is skipped.
                    shop?.let { it to remain }
                }.groupBy { it.first.group }
                    .mapNotNull {
                        // Groups with no matching city are dropped. For example, remains in shops
                        // A and B of group 1 and shop C of group 2 give two items, one per known
                        // city.
                        cities[it.key]?.let { city -> CatalogItem(city, it.value, catalogItem) }
                    }
            } ?: throw ItemNotExistsException()

            return@async mappedRemainsItems
        }
    }
}
