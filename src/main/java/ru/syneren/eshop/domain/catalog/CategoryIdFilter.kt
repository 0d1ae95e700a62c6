/*
 * Filter variant that narrows the catalog to one category id, with an optional query.
 */
package ru.syneren.eshop.domain.catalog

data class CategoryIdFilter(
        val categoryId: String,
        override val query: String?
) : CatalogFilter() {
    override fun toString() = "CategoryId(categoryId=$categoryId, query=$query)"
}
