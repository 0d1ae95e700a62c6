/*
 * Builds a GetCategoriesUseCase from a CatalogGroupQuery and a CategoriesCache, both resolved with
 * Kodein's generic instance() on the binding receiver.
 */
package ru.syneren.eshop.di

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import shared.core.api.remote.data.CatalogGroupQuery
import ru.syneren.eshop.domain.catalog.GetCategoriesUseCase
import ru.syneren.eshop.domain.catalog.groups.CategoriesCache

/** Kodein binding that builds [GetCategoriesUseCase] from container instances. */
internal object GetCategoriesUseCaseProvider : (NoArgSimpleBindingKodein<*>) -> GetCategoriesUseCase {

    /**
     * The lookups run in order, and a missing binding makes Kodein throw before the constructor
     * runs.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): GetCategoriesUseCase {

        val catalogGroupQuery = receiver.instance<CatalogGroupQuery>()
        val categoriesCache = receiver.instance<CategoriesCache>()

        // The query goes first and the cache second.
        return GetCategoriesUseCase(catalogGroupQuery, categoriesCache)
    }
}
