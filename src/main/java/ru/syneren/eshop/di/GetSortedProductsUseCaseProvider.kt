/*
 * Builds a GetSortedProductsUseCase from the shared.core PostStaticCatalogRequest and an
 * UpdateShoppingCartUseCase, both resolved with Kodein's instance() on the receiver.
 */
package ru.syneren.eshop.di

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import shared.core.api.remote.data.PostStaticCatalogRequest
import ru.syneren.eshop.domain.catalog.GetSortedProductsUseCase
import ru.syneren.eshop.interactor.cart.UpdateShoppingCartUseCase

/** Kodein binding that builds [GetSortedProductsUseCase] from container instances. */
internal object GetSortedProductsUseCaseProvider : (NoArgSimpleBindingKodein<*>) -> GetSortedProductsUseCase {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): GetSortedProductsUseCase {

        val postStaticCatalogRequest = receiver.instance<PostStaticCatalogRequest>()
        val updateShoppingCartUseCase = receiver.instance<UpdateShoppingCartUseCase>()

        // The request goes first and the cart use case second, which is the same pairing
        // StaticCatalogUseCaseProvider passes to StaticCatalogUseCase.
        return GetSortedProductsUseCase(postStaticCatalogRequest, updateShoppingCartUseCase)
    }
}
