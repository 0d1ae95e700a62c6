/*
 * Lets domain catalog code name the catalog2 item type directly.
 */
package ru.syneren.eshop.domain.catalog

typealias CatalogItemWithRemains = ru.syneren.eshop.catalog2.CatalogItemWithRemains
