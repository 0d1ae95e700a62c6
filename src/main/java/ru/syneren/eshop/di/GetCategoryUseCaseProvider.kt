package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.CatalogGroupQuery
import ru.syneren.eshop.domain.catalog.GetCategoryUseCase
import ru.syneren.eshop.domain.catalog.data.CatalogRepository

/** Kodein binding that builds [GetCategoryUseCase] from container instances. */
internal object GetCategoryUseCaseProvider : (q<out Any>) -> GetCategoryUseCase {

    override fun invoke(receiver: q<out Any>): GetCategoryUseCase {

        // Lookups are keyed by the raw Java class, which carries no type arguments.
        val catalogGroupQuery = receiver.a().a(e_2(CatalogGroupQuery::class.java), null)
        val catalogRepository = receiver.a().a(e_2(CatalogRepository::class.java), null)

        // Same two dependencies as GetCategoryByIdUseCaseProvider and
        // GetCategoriesUseCaseProvider.
        return GetCategoryUseCase(catalogGroupQuery, catalogRepository)
    }
}
