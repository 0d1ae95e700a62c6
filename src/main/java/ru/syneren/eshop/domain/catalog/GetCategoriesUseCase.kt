/*
 * Returns the direct subgroups of a category, sorted by CatalogGroupComparator. The full group
 * list comes from the cache, or from the network when refresh is set or the cache is empty, and
 * the fetched list is saved back. A null category makes parentId compare against null, so groups
 * with no parent come back.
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

class GetCategoriesUseCase(
    private val postStaticCatalogGroupquery: PostStaticCatalogGroupQuery,
    private val categoriesCache: CategoriesCache
) : UseCase<List<GroupWithRelations>, CategoriesRequestParams> {
    override fun execute(params: CategoriesRequestParams, scope: CoroutineScope): Deferred<List<GroupWithRelations>> = scope.async {
        // With refresh set, an empty list makes ifEmpty run, so the network fetch always happens.
        val categories = (if (params.refresh) listOf() else categoriesCache.categories()).ifEmpty {
            // The fetched list is saved so later calls with refresh off can read it from the
            // cache.
            postStaticCatalogGroupquery.send(PostCatalogGroupRequest(CatalogGroupQuery(1000, null, null)), scope)
                .await()
                .also { categoriesCache.saveCategories(it) }
        }

        // Filters the local list, so a fresh fetch is used even before the cache is read again.
        categories.filter {
            it.parentId == params.category?.id
        }.sortedWith(CatalogGroupComparator())
    }
}
