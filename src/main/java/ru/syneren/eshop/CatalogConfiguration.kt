package ru.syneren.eshop

/**
 * How the catalog behaves: whether "+" puts at most one of a product into the cart, how the
 * product list is shown, and whether the product list offers sorting and the price filter.
 */
class CatalogConfiguration(
    val isOnlyOneItemAdd: Boolean = false,
    val catalogMode: CatalogMode = CatalogMode.LIST,
    val isFiltersEnabled: Boolean = true
)

/**
 * How the product list shows its products.
 */
enum class CatalogMode {
    LIST, GRID
}
