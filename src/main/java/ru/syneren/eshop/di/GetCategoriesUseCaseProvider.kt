package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.CatalogGroupQuery
import ru.syneren.eshop.domain.catalog.GetCategoriesUseCase
import ru.syneren.eshop.domain.catalog.data.CatalogRepository

/** Kodein binding that builds [GetCategoriesUseCase] from container instances. */
internal object GetCategoriesUseCaseProvider : (q<out Any>) -> GetCategoriesUseCase {

    /**
     * Each call yields a new GetCategoriesUseCase; the lookups run in the order listed, before the
     * constructor.
     */
    override fun invoke(receiver: q<out Any>): GetCategoriesUseCase {

        val catalogGroupQuery = receiver.a().a(e_2(CatalogGroupQuery::class.java), null)
        val catalogRepository = receiver.a().a(e_2(CatalogRepository::class.java), null)

        return GetCategoriesUseCase(catalogGroupQuery, catalogRepository)
    }
}
