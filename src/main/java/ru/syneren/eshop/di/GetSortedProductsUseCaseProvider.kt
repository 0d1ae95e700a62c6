package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.PostStaticCatalogRequest
import ru.syneren.eshop.di.config.CatalogConfig
import ru.syneren.eshop.domain.catalog.GetSortedProductsUseCase

/** Kodein binding that builds [GetSortedProductsUseCase] from container instances. */
internal object GetSortedProductsUseCaseProvider : (q<out Any>) -> GetSortedProductsUseCase {

    /**
     * Each call builds a new instance from two lookups run in the order shown; a throwing lookup
     * stops construction.
     */
    override fun invoke(receiver: q<out Any>): GetSortedProductsUseCase {

        val postStaticCatalogRequest = receiver.a().a(e_2(PostStaticCatalogRequest::class.java), null)
        val catalogConfig = receiver.a().a(e_2(CatalogConfig::class.java), null)

        return GetSortedProductsUseCase(postStaticCatalogRequest, catalogConfig)
    }
}
