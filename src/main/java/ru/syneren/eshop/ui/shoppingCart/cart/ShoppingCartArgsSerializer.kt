/*
 * Serializes the cart screen's arguments as a structure with no fields. create ignores the values
 * and builds a fresh ShoppingCartArgs each time.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

object ShoppingCartArgsSerializer : OptionalFieldsSerializer<ShoppingCartArgs>(
    "ru.syneren.eshop.ui.shoppingCart.cart.ShoppingCartFragment.Args",
    emptyList()
) {
    override fun values(obj: ShoppingCartArgs) = emptyList<Any?>()

    override fun create(values: List<Any?>) = ShoppingCartArgs()
}
