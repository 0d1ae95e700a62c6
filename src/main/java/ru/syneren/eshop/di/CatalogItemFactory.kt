package ru.syneren.eshop.di

import network.api.catalog.request.post.PostStaticCatalogRequest
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.domain.catalog.GetPriceRangeUseCase
import ru.syneren.eshop.domain.catalog.data.FiltersDao

internal class CatalogItemFactory : (q<*>) -> GetPriceRangeUseCase {

    companion object {

        /**
         * Stateless, so one shared instance is enough.
         */
        val instance = CatalogItemFactory()
    }

    override fun invoke(factory: q<*>): GetPriceRangeUseCase {
        // Each dependency is looked up by class on every call, in constructor order.
        return GetPriceRangeUseCase(
                factory.a().a(e_2(PostStaticCatalogRequest::class.java), null),
                factory.a().a(e_2(FiltersDao::class.java), null)
        )
    }


}
