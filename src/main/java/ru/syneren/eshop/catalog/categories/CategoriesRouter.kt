package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

/**
 * Where the categories screen leads: a category's own screen ([select]), back from it
 * ([deselect]), away from this screen ([clear]), a category's products ([openCategory]), the
 * products found by a query, or a product.
 */
interface CategoriesRouter {
    fun select(id: String)

    fun deselect(id: String)

    fun clear()

    fun openCategory(categoryId: String)

    fun openQuery(query: String)

    fun openProduct(product: CatalogItemWithRemains)
}
