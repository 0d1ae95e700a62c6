package ru.syneren.eshop.domain.recommendation

import ru.syneren.eshop.domain.catalog.CatalogItemWithRemains

data class Recommendations(
    val items: List<CatalogItemWithRemains>
) {

    // Puts the item first and keeps at most nine of the other items after it
    fun withItemFirst(catalogItem: CatalogItemWithRemains): Recommendations =
        Recommendations(
            listOf(catalogItem) +
                    items.filter { it.id != catalogItem.id }.take(9)
        )

    /**
     * Drops every item with this id and keeps the rest in order; an unknown id changes nothing.
     */
    fun withoutItem(catalogItemId: String) =
        Recommendations(
            items.filter { it.id != catalogItemId }
        )
}
