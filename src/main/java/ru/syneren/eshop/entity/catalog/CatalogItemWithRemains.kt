/*
 * Re-exports the catalog2 CatalogItemWithRemains type into the entity catalog package.
 */
package ru.syneren.eshop.entity.catalog

typealias CatalogItemWithRemains = ru.syneren.eshop.catalog2.CatalogItemWithRemains
