/*
 * Exposes the groups package's CatalogRepo under the repository package.
 */
package ru.syneren.eshop.domain.catalog.repository

typealias CatalogRepo = ru.syneren.eshop.domain.catalog.groups.CatalogRepo
