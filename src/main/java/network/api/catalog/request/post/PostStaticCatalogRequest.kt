/*
 * Gives this package the shop client's PostStaticCatalogRequest under the same name.
 */
package network.api.catalog.request.post

typealias PostStaticCatalogRequest = api.generated.shop.client.request.PostStaticCatalogRequest
