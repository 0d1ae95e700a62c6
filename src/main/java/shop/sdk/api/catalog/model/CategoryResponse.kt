/*
 * Lets catalog code refer to the group-with-relations model as CategoryResponse.
 */
package shop.sdk.api.catalog.model

typealias CategoryResponse = app.model.GroupWithRelations
