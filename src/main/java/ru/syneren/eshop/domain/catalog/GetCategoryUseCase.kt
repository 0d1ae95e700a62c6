/*
 * Finds a category by id, fetching and caching the full group list only when the cache is empty,
 * because there is no refresh option. It returns null when the id is unknown or the cache reports
 * the category as empty.
 */
package ru.syneren.eshop.domain.catalog

import app.api.PostCatalogGroupRequest
import app.api.PostStaticCatalogGroupQuery
import app.model.CatalogGroupQuery
import app.model.GroupWithRelations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.eshop.domain.catalog.groups.CategoriesCache
import ru.syneren.summer.api.UseCase

class GetCategoryUseCase(
    private val postStaticCatalogGroupquery: PostStaticCatalogGroupQuery,
    private val categoriesCache: CategoriesCache
) : UseCase<GroupWithRelations?, CategoryIdParams> {
    override fun execute(params: CategoryIdParams, scope: CoroutineScope): Deferred<GroupWithRelations?> = scope.async {
        val categories = categoriesCache.categories().ifEmpty {
            postStaticCatalogGroupquery.send(PostCatalogGroupRequest(CatalogGroupQuery(1000, null, null)), scope)
                .await()
                .also { categoriesCache.saveCategories(it) }
        }

        // find yields null for an unknown id instead of throwing.
        val category = categoriesCache.categories().find { it.id == params.categoryId }

        // A category found in the list is still hidden when isCategoryEmpty is true for its id.
        if (categoriesCache.isCategoryEmpty(params.categoryId)) { null } else { category }
    }
}
