package ru.syneren.eshop.catalog2

import ru.syneren.eshop.entity.cart.CatalogItemWithQuantity

data class CatalogFavorites(
    val items: List<CatalogItemWithQuantity>
) {

    /**
     * Drops every entry with this id and returns a new instance, even when nothing matched.
     */
    fun withoutItem(catalogItemId: String): CatalogFavorites =
        items.filter { it.catalogItem.id != catalogItemId }.let { CatalogFavorites(it) }

    /**
     * Matches by catalog item id only, ignoring quantity.
     */
    fun containsItem(catalogItemId: String): Boolean = items.any { it.catalogItem.id == catalogItemId }

    // Replaces any entry for the same catalog item and puts the given one first.
    fun withItem(catalogItemWithQuantity: CatalogItemWithQuantity): CatalogFavorites =
        items.filter { it.catalogItem.id != catalogItemWithQuantity.catalogItem.id }
            .let { CatalogFavorites(listOf(catalogItemWithQuantity) + it) }
}
