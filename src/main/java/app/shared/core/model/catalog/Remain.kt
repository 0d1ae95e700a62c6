/*
 * Remain here is the app model's CatalogItemRemains type, unchanged.
 */
package app.shared.core.model.catalog

typealias Remain = app.model.CatalogItemRemains
