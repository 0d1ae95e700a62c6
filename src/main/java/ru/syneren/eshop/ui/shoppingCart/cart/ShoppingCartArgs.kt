/*
 * Screen argument with no fields that supplies the cart fragment through the shared factory
 * instance.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.ui.FragmentProvider

/**
 * The serial name is fixed explicitly, so the serialized form does not depend on this class's own
 * name or package.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.shoppingCart.cart.ShoppingCartFragment.Args")
class ShoppingCartArgs : FragmentProvider<ShoppingCartFragment>(FragmentFactory.instance)
