package generated.eshop.api.client.models

/**
 * An info items search; sent as [app.model.SearchRequest].
 */
data class SearchRequest(
    val filters: Filter? = null,
    val limit: Long? = null,
    val offset: Long? = null
) {
    fun toSearchRequest(): app.model.SearchRequest =
        app.model.SearchRequest(filter = filters?.toSearchFilter(), limit = limit, offset = offset)
}
