/*
 * Fetches a named static document as plain text: execute starts an async GET in the caller's scope
 * and returns the body, undecoded, through a Deferred.
 */
package generated.eshop.api.client.requests

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.client.ApiClient

data class GetStaticDocumentsItemsbynameByDocumentnameBodyasstringParams(val documentName: String)

/**
 * GET static/documents/itemsbyname/{documentName}/bodyasstring: the document's body as text.
 */
class GetStaticDocumentsItemsbynameByDocumentnameBodyasstring(
    private val client: ApiClient
) : UseCase<String, GetStaticDocumentsItemsbynameByDocumentnameBodyasstringParams> {
    /**
     * The text is passed on without any JSON decoding.
     */
    override fun execute(params: GetStaticDocumentsItemsbynameByDocumentnameBodyasstringParams, scope: CoroutineScope): Deferred<String> =
        scope.async { client.getText(ApiClient.path("static", "documents", "itemsbyname", params.documentName, "bodyasstring")) }
}
