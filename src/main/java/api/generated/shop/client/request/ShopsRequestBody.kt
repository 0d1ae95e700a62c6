/*
 * Body for PostStaticShopsRequest, carrying the SearchConfig it converts.
 */
package api.generated.shop.client.request

import api.generated.shop.client.model.SearchConfig

data class ShopsRequestBody(val config: SearchConfig)
