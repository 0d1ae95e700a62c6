package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.CatalogGroupQuery
import ru.syneren.eshop.domain.catalog.GetCategoryByIdUseCase
import ru.syneren.eshop.domain.catalog.data.CatalogRepository

/** Kodein binding that builds [GetCategoryByIdUseCase] from container instances. */
internal object GetCategoryByIdUseCaseProvider : (q<out Any>) -> GetCategoryByIdUseCase {

    /**
     * Builds a new GetCategoryByIdUseCase on every call from the same two types
     * GetCategoryUseCaseProvider resolves.
     */
    override fun invoke(receiver: q<out Any>): GetCategoryByIdUseCase {

        val catalogGroupQuery = receiver.a().a(e_2(CatalogGroupQuery::class.java), null)
        val catalogRepository = receiver.a().a(e_2(CatalogRepository::class.java), null)

        return GetCategoryByIdUseCase(catalogGroupQuery, catalogRepository)
    }
}
