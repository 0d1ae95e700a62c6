/*
 * Builds a StaticCatalogUseCase from the shared.core PostStaticCatalogRequest and an
 * UpdateShoppingCartUseCase, each fetched through receiver.a().a with e_2 of its class and null.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.PostStaticCatalogRequest
import ru.syneren.eshop.domain.catalog.StaticCatalogUseCase
import ru.syneren.eshop.interactor.cart.UpdateShoppingCartUseCase

/** Kodein binding that builds [StaticCatalogUseCase] from container instances. */
internal object StaticCatalogUseCaseProvider : (q<out Any>) -> StaticCatalogUseCase {

    override fun invoke(receiver: q<out Any>): StaticCatalogUseCase {

        val postStaticCatalogRequest = receiver.a().a(e_2(PostStaticCatalogRequest::class.java), null)
        val updateShoppingCartUseCase = receiver.a().a(e_2(UpdateShoppingCartUseCase::class.java), null)

        // These are the same two dependencies, in the same order, as in
        // GetSortedProductsUseCaseProvider, which resolves them with Kodein's instance() instead.
        return StaticCatalogUseCase(postStaticCatalogRequest, updateShoppingCartUseCase)
    }
}
