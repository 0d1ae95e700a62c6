/*
 * Creates a new ShoppingCartFragment on each call; the private constructor makes the shared
 * instance the only factory.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

internal class FragmentFactory private constructor() : Function0<ShoppingCartFragment> {

    override fun invoke(): ShoppingCartFragment {
        return ShoppingCartFragment()
    }

    companion object {

        public val instance: FragmentFactory = FragmentFactory()
    }
}
