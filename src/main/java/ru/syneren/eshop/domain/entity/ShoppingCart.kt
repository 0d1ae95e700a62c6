/*
 * An immutable cart in which each change returns a new copy, with items looked up by catalog item
 * id.
 */
package ru.syneren.eshop.domain.entity

data class ShoppingCart(
        val items: List<ShoppingCartItem>,
) {
    /**
     * A line of the cart, under the name the screens use.
     */
    typealias Item = ShoppingCartItem

    val catalogItemIds
            get() = items.map { it.catalogItem.id }

    /**
     * Sums the line totals starting from 0, so an empty cart costs 0.
     */
    val total: Float get() = items.fold(0f) { sum, item -> sum + item.total }

    fun containsItem(catalogItemId: String) = findItem(catalogItemId) != null

    fun findItem(catalogItemId: String) = items.find { it.catalogItem.id == catalogItemId }

    fun quantityOf(catalogItemId: String): Float? = findItem(catalogItemId)?.quantity

    fun removeItem(catalogItemId: String) =
            copy(items = items.filterNot { it.catalogItem.id == catalogItemId })

    /**
     * An existing id is replaced in place, keeping its position. For example, [A, B] with a new B
     * gives [A, B'], while a new C gives [A, B, C].
     */
    fun withItem(item: ShoppingCartItem): ShoppingCart {
        val newItems = if (containsItem(item.catalogItem.id)) {
            items.map {
                if (it.catalogItem.id == item.catalogItem.id) item else it
            }
        } else {
            items + item
        }
        return copy(items = newItems)
    }
}
