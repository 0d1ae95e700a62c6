/*
 * Catalog code gets the app model's GroupWithRelations as CatalogGroup.
 */
package network.api.catalog.model.dto

typealias CatalogGroup = app.model.GroupWithRelations
