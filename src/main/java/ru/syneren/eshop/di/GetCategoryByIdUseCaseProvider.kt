/*
 * Builds a GetCategoryByIdUseCase from the same pair the categories provider uses, a
 * CatalogGroupQuery and a CategoriesCache, both resolved through Kodein's instance() on the
 * receiver.
 */
package ru.syneren.eshop.di

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import shared.core.api.remote.data.CatalogGroupQuery
import ru.syneren.eshop.domain.catalog.GetCategoryByIdUseCase
import ru.syneren.eshop.domain.catalog.groups.CategoriesCache

/** Kodein binding that builds [GetCategoryByIdUseCase] from container instances. */
internal object GetCategoryByIdUseCaseProvider : (NoArgSimpleBindingKodein<*>) -> GetCategoryByIdUseCase {

    /**
     * The object holds no state, so each invoke resolves both dependencies afresh and returns a
     * new use case.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): GetCategoryByIdUseCase {

        val catalogGroupQuery = receiver.instance<CatalogGroupQuery>()
        val categoriesCache = receiver.instance<CategoriesCache>()

        return GetCategoryByIdUseCase(catalogGroupQuery, categoriesCache)
    }
}
