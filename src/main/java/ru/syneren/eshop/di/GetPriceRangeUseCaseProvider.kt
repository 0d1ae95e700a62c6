/*
 * Builds a GetPriceRangeUseCase from Kodein's no-argument binding context by resolving the use
 * case's two dependencies by their generic type.
 */
package ru.syneren.eshop.di

import network.api.catalog.request.post.PostStaticCatalogRequest
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.syneren.eshop.domain.catalog.GetPriceRangeUseCase
import ru.syneren.eshop.domain.catalog.data.FiltersDao

internal class GetPriceRangeUseCaseProvider : (NoArgSimpleBindingKodein<*>) -> GetPriceRangeUseCase {

    companion object {

        val instance = GetPriceRangeUseCaseProvider()
    }

    override fun invoke(factory: NoArgSimpleBindingKodein<*>): GetPriceRangeUseCase {
        // Each call creates a new use case. Dependencies are resolved in constructor order, the
        // static-catalog request first and then the filters DAO.
        return GetPriceRangeUseCase(
                factory.instance<PostStaticCatalogRequest>(),
                factory.instance<FiltersDao>()
        )
    }


}
