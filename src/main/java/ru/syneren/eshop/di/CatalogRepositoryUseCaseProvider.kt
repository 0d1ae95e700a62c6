/*
 * Builds a CatalogRepositoryUseCase around a single CatalogRepository, fetched through
 * receiver.a().a with e_2 of its class and null.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.domain.catalog.CatalogRepositoryUseCase
import ru.syneren.eshop.domain.catalog.data.CatalogRepository

/** Kodein binding that builds [CatalogRepositoryUseCase] from container instances. */
internal object CatalogRepositoryUseCaseProvider : (q<out Any>) -> CatalogRepositoryUseCase {

    override fun invoke(receiver: q<out Any>): CatalogRepositoryUseCase {

        val catalogRepository = receiver.a().a(e_2(CatalogRepository::class.java), null)

        // Each invoke wraps the fetched repository in a new use case.
        return CatalogRepositoryUseCase(catalogRepository)
    }
}
