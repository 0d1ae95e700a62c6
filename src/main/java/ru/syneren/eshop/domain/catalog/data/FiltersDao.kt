/*
 * Brings the groups package's FiltersDao into the data package's namespace.
 */
package ru.syneren.eshop.domain.catalog.data

typealias FiltersDao = ru.syneren.eshop.domain.catalog.groups.FiltersDao
