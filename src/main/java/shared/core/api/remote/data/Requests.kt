/*
 * Gives short local names to generated request types and a catalog query type, so code in this
 * package uses them without the long generated package names.
 */
package shared.core.api.remote.data

typealias PostStaticCatalogRequest = api.generated.shop.client.request.PostStaticCatalogRequest

typealias PostStaticShopsRequest = api.generated.shop.client.request.PostStaticShopsRequest

typealias StaticShopsGroups = api.generated.shop.client.request.StaticShopsGroups

typealias CatalogGroupQuery = app.api.PostStaticCatalogGroupQuery

typealias FeedbackApi = generated.eshop.api.client.requests.GetStaticDocumentsItemsbynameByDocumentnameBodyasstring
