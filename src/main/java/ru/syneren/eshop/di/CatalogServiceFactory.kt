/*
 * Builds a CatalogInteractor for dependency injection. One shared, stateless function object looks
 * up the interactor's four collaborators through the factory argument and passes them to its
 * constructor.
 */
package ru.syneren.eshop.di

import network.api.catalog.request.post.PostStaticCatalogRequest
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.di.config.AppConfig
import ru.syneren.eshop.domain.catalog.CatalogInteractor
import ru.syneren.eshop.domain.catalog.data.CatalogRepository
import ru.syneren.summer.api.client.ApiClient

internal class CatalogServiceFactory : (q<*>) -> CatalogInteractor {

    companion object {

        val instance = CatalogServiceFactory()
    }

    override fun invoke(factory: q<*>): CatalogInteractor {
        // Lookups run in the constructor's parameter order: request, config, repository, then
        // client. Each lookup is keyed by the requested class and passes null as its second
        // argument.
        return CatalogInteractor(
                factory.a().a(e_2(PostStaticCatalogRequest::class.java), null),
                factory.a().a(e_2(AppConfig::class.java), null),
                factory.a().a(e_2(CatalogRepository::class.java), null),
                factory.a().a(e_2(ApiClient::class.java), null)
        )
    }


}
