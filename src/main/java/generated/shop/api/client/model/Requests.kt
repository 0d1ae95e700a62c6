/*
 * Gives this package two shop client request types under the same names.
 */
package generated.shop.api.client.model

typealias PostStaticCatalogRequest = api.generated.shop.client.request.PostStaticCatalogRequest

typealias StaticShopsGroups = api.generated.shop.client.request.StaticShopsGroups
