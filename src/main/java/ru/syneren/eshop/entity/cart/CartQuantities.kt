package ru.syneren.eshop.entity.cart

/**
 * The quantity of each product in the shopping cart, by product id.
 */
class CartQuantities(private val quantities: Map<String, Float>) {
    fun quantityOf(productId: String): Float? = quantities[productId]
}
