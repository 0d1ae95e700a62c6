/*
 * Body for PostStaticCatalogGroupQuery.send, carrying its CatalogGroupQuery.
 */
package app.api

import app.model.CatalogGroupQuery

data class PostCatalogGroupRequest(val query: CatalogGroupQuery)
