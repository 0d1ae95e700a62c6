/*
 * Posts a text search, kept to shown products by baseCondition, sorted ABC and capped at LIMIT
 * results. Each returned item is then mapped to the entity.
 */
package ru.syneren.eshop.domain.catalog

import api.generated.shop.client.request.CatalogRequestBody
import api.generated.shop.client.request.PostStaticCatalogRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.entity.catalog.SortOrder
import ru.syneren.eshop.model.catalog.toEntity
import ru.syneren.eshop.query.searchConfig
import ru.syneren.summer.api.UseCase

/**
 * The first products found for a search query, among the products shown.
 */
class GetSuggestionsUseCase(
    private val postStaticCatalogRequest: PostStaticCatalogRequest
) : UseCase<List<CatalogItemWithRemains>, SearchQuery> {
    override fun execute(params: SearchQuery, scope: CoroutineScope): Deferred<List<CatalogItemWithRemains>> = scope.async {
        val config = searchConfig {
            query(params.query)
            equals(baseCondition())
            order(SortOrder.ABC)
            count(LIMIT)
        }
        // A null items list gives an empty list rather than an error.
        postStaticCatalogRequest.call(CatalogRequestBody(config), scope).await().items.orEmpty().map(::toEntity)
    }

    companion object {
        /**
         * At most ten suggestions are asked for per query. Changing this changes every suggestion
         * request.
         */
        const val LIMIT = 10L
    }
}
