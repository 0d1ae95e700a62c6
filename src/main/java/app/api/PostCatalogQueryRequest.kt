/*
 * Body for PostStaticCatalogRequest.send, carrying a ready SearchRequest.
 */
package app.api

import app.model.SearchRequest

data class PostCatalogQueryRequest(val query: SearchRequest)
