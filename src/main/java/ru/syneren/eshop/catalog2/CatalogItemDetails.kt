/*
 * Holds one item with remains, its contiguous items, selectable properties and an optional
 * selected concrete item.
 */
package ru.syneren.eshop.catalog2

data class CatalogItemDetails(
    val catalogItem: CatalogItemWithRemains,
    val contiguousCatalogItems: List<CatalogItemWithRemains>,
    val selectableProperties: List<SelectableProperty>,
    val selectedConcreteCatalogItem: CatalogItemWithRemains?
) {
    companion object;
}
