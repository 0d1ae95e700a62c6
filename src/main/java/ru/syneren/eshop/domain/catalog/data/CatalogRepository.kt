package ru.syneren.eshop.domain.catalog.data

/**
 * The catalog groups cache, as the category use cases' providers name it.
 */
typealias CatalogRepository = CatalogRepository2
