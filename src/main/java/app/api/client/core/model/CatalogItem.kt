/*
 * Exposes CatalogItemWithRemains under the name CatalogItem in this package.
 */
package app.api.client.core.model

typealias CatalogItem = app.model.CatalogItemWithRemains
