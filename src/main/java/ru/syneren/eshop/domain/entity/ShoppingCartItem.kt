/*
 * One cart line whose cost is price times quantity divided by unit.
 */
package ru.syneren.eshop.domain.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.syneren.eshop.catalog2.CatalogItemWithRemains

@Serializable
data class ShoppingCartItem(
        val catalogItem: CatalogItemWithRemains,
        val quantity: Float,
) {
        /**
         * Not serialized; it is recomputed on construction. For example, price 200, unit 1000 and
         * quantity 500 give 100.
         */
        @Transient
        val total = catalogItem.price * quantity / catalogItem.unit
        @Transient
        val hasQuantity = quantity > 0

        override fun toString() = "Item(catalogItem=$catalogItem, quantity=$quantity)"
}
