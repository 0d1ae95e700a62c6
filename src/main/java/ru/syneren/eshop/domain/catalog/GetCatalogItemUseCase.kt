/*
 * Combines a search by id with the shown-products base filter and posts it as a catalog request.
 * The first item returned is mapped to the entity.
 */
package ru.syneren.eshop.domain.catalog

import api.generated.shop.client.model.SearchConfig
import api.generated.shop.client.request.CatalogRequestBody
import api.generated.shop.client.request.PostStaticCatalogRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.catalog2.toEntity
import ru.syneren.eshop.query.condition
import ru.syneren.summer.api.UseCase

/**
 * Loads one shown product by id; none found throws NoSuchElementException.
 */
class GetCatalogItemUseCase(
    private val postStaticCatalogRequest: PostStaticCatalogRequest
) : UseCase<CatalogItemWithRemains, ProductParams> {
    override fun execute(params: ProductParams, scope: CoroutineScope): Deferred<CatalogItemWithRemains> {
        return scope.async {
            // Sorting by id, baseCondition as an item condition and the product id all go into one
            // condition.
            val searchById = condition {
                order("id")
                items(listOf(baseCondition()))
                id(params.productId)
            }
            // The post runs in the caller's scope, and awaiting it surfaces any request failure.
            val catalogResponse = postStaticCatalogRequest.call(CatalogRequestBody(SearchConfig(searchById)), scope).await()

            // A null items list and an empty one both end in the exception. Its message is the
            // params' toString, e.g. Params(...).
            catalogResponse.items?.firstOrNull()?.toEntity() ?: throw NoSuchElementException(params.toString())
        }
    }
}
