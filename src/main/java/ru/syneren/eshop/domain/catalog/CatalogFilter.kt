/*
 * Sealed base for catalog filters; each variant carries an optional text query.
 */
package ru.syneren.eshop.domain.catalog

sealed class CatalogFilter {
    abstract val query: String?
}
