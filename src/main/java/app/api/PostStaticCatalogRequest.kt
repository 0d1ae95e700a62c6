/*
 * Makes the shop client's PostStaticCatalogRequest reachable under app.api.
 */
package app.api

typealias PostStaticCatalogRequest = api.generated.shop.client.request.PostStaticCatalogRequest
