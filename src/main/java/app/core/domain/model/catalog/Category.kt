/*
 * Names GroupWithRelations, a catalog group, as Category in this package.
 */
package app.core.domain.model.catalog

typealias Category = app.model.GroupWithRelations
