/*
 * Resolves one category and its items, filling the cache first when refresh is set or the cache is
 * empty. The lookup goes through the cache, not the fetched list.
 */
package ru.syneren.eshop.domain.catalog

import app.api.PostCatalogGroupRequest
import app.api.PostStaticCatalogGroupQuery
import app.model.CatalogGroupQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.eshop.catalog2.CategoryWithItems
import ru.syneren.eshop.domain.catalog.groups.CategoriesCache
import ru.syneren.summer.api.UseCase

class GetCategoryByIdUseCase(
    private val postStaticCatalogGroupquery: PostStaticCatalogGroupQuery,
    private val categoriesCache: CategoriesCache
) : UseCase<CategoryWithItems, CategoriesParams> {
    override fun execute(params: CategoriesParams, scope: CoroutineScope): Deferred<CategoryWithItems> = scope.async {
        val categories = (if (params.isRefresh) listOf() else categoriesCache.categories()).ifEmpty {
            postStaticCatalogGroupquery.send(PostCatalogGroupRequest(CatalogGroupQuery(1000, null, null)), scope)
                .await()
                .also { categoriesCache.saveCategories(it) }
        }

        // Reads from the cache after the fetch has saved into it. An unknown id throws
        // NullPointerException, which surfaces when the Deferred is awaited.
        val category = categoriesCache.categories().find { it.id == params.categoryId }!!

        // A null params.categoryId can match a group whose id is null, and then this non-null
        // assertion throws.
        CategoryWithItems(category, categoriesCache.categoryItems(category.id!!))
    }
}
