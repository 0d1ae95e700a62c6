package ru.syneren.eshop.interactor.cart

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.domain.catalog.repository.CatalogRepo
import ru.syneren.eshop.entity.cart.CartQuantities
import ru.syneren.summer.api.UseCase

/**
 * Changes the shopping cart kept on the device and answers the cart's quantities after the change.
 */
class UpdateShoppingCartUseCase(
    private val shoppingCart: ShoppingCartRepository,
    private val catalog: CatalogRepo
) : UseCase<CartQuantities, UpdateParams> {
    override fun execute(params: UpdateParams, scope: CoroutineScope): Deferred<CartQuantities> = scope.async {
        when (params) {
            is ItemSelectedEvent -> {
                val item = params.catalogItem
                // The cart's rows join the catalog table, so the item is stored there first.
                catalog.save(item)
                val quantity = shoppingCart.getAll().find { it.catalogItem.id == item.id }?.quantity ?: 0f
                shoppingCart.updateQuantity(item.id, quantity + 1)
            }
        }
        quantities()
    }

    /**
     * The cart as it is now.
     */
    fun getShoppingCart(): Deferred<CartQuantities> = CompletableDeferred(quantities())

    private fun quantities() = CartQuantities(shoppingCart.getAll().associate { it.catalogItem.id to it.quantity })
}
