/*
 * Names GroupWithRelations, a catalog group, as Category in this package.
 */
package app.base.data.remote.model

typealias Category = app.model.GroupWithRelations
