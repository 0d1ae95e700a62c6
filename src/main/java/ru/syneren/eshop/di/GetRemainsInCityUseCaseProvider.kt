/*
 * Builds a GetRemainsInCityUseCase from three types resolved with Kodein's instance():
 * PostStaticShopsRequest, PostStaticCatalogRequest and StaticShopsGroups.
 */
package ru.syneren.eshop.di

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import api.generated.shop.client.request.PostStaticCatalogRequest
import api.generated.shop.client.request.PostStaticShopsRequest
import api.generated.shop.client.request.StaticShopsGroups
import ru.syneren.eshop.domain.catalog.GetRemainsInCityUseCase

/** Kodein binding that builds [GetRemainsInCityUseCase] from container instances. */
internal object GetRemainsInCityUseCaseProvider : (NoArgSimpleBindingKodein<*>) -> GetRemainsInCityUseCase {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): GetRemainsInCityUseCase {

        val postStaticShopsRequest = receiver.instance<PostStaticShopsRequest>()
        // This PostStaticCatalogRequest and the StaticShopsGroups below both come from
        // api.generated.shop.client.request, not shared.core, so Kodein resolves them through
        // bindings of their own.
        val postStaticCatalogRequest = receiver.instance<PostStaticCatalogRequest>()
        val staticShopsGroups = receiver.instance<StaticShopsGroups>()

        // The shops request, catalog request and groups are passed in that positional order.
        return GetRemainsInCityUseCase(
            postStaticShopsRequest,
            postStaticCatalogRequest,
            staticShopsGroups
        )
    }
}
