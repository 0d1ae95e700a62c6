/*
 * Filter variant that narrows the catalog to the given product ids, with an optional query.
 */
package ru.syneren.eshop.domain.catalog

data class ProductsIdsFilter(
        val productsIds: List<String>,
        override val query: String?
) : CatalogFilter() {
    override fun toString() = "ProductsIds(productsIds=$productsIds, query=$query)"
}
