/*
 * Carries the products to order into OrderCreationFragment. It serializes them as one field,
 * products, through a list serializer of cart items.
 */
package ru.syneren.eshop.ui.shoppingCart.orderCreation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import ru.syneren.eshop.domain.entity.ShoppingCart
import ru.syneren.eshop.domain.entity.ShoppingCartItemSerializer
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer
import ru.syneren.eshop.ui.orderCreation.OrderCreationFragment

/**
 * The products to order.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.shoppingCart.orderCreation.OrderCreationFragment.Args")
class OrderCreationArgs(val products: List<ShoppingCart.Item>) :
    FragmentProvider<OrderCreationFragment>(::OrderCreationFragment) {
    companion object {
        fun serializer(): KSerializer<OrderCreationArgs> = OrderCreationArgsSerializer
    }
}

object OrderCreationArgsSerializer : OptionalFieldsSerializer<OrderCreationArgs>(
    "ru.syneren.eshop.ui.shoppingCart.orderCreation.OrderCreationFragment.Args",
    listOf("products" to ArrayListSerializer(ShoppingCartItemSerializer))
) {
    /**
     * Values must come in the same order as the field list above, which here holds only the
     * products.
     */
    override fun values(obj: OrderCreationArgs) = listOf(obj.products)

    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) = OrderCreationArgs(values[0] as List<ShoppingCart.Item>)
}
