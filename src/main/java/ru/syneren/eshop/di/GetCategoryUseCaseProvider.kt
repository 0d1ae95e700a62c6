/*
 * Builds a GetCategoryUseCase by resolving a CatalogGroupQuery and a CategoriesCache with Kodein's
 * instance() and passing them by position.
 */
package ru.syneren.eshop.di

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import shared.core.api.remote.data.CatalogGroupQuery
import ru.syneren.eshop.domain.catalog.GetCategoryUseCase
import ru.syneren.eshop.domain.catalog.groups.CategoriesCache

/** Kodein binding that builds [GetCategoryUseCase] from container instances. */
internal object GetCategoryUseCaseProvider : (NoArgSimpleBindingKodein<*>) -> GetCategoryUseCase {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): GetCategoryUseCase {

        // If no CatalogGroupQuery is bound, Kodein throws here and the cache is never resolved.
        val catalogGroupQuery = receiver.instance<CatalogGroupQuery>()
        val categoriesCache = receiver.instance<CategoriesCache>()

        return GetCategoryUseCase(catalogGroupQuery, categoriesCache)
    }
}
