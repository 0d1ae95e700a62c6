/*
 * Loads the "about" static document as text and decodes it into an About entity with the injected
 * Json. The request runs first, then the parse, both inside one async coroutine.
 */
package ru.syneren.eshop.data.about

import generated.eshop.api.client.requests.GetStaticDocumentsItemsbynameByDocumentnameBodyasstring
import generated.eshop.api.client.requests.GetStaticDocumentsItemsbynameByDocumentnameBodyasstringParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.serialization.json.Json
import ru.syneren.eshop.entity.about.About
import ru.syneren.summer.api.UseCase

/**
 * The About screen's data: the server's "about" document.
 */
class AboutRepository(
    private val getDocument: GetStaticDocumentsItemsbynameByDocumentnameBodyasstring,
    private val json: Json
) : UseCase<About, Unit> {
    override fun execute(params: Unit, scope: CoroutineScope): Deferred<About> = scope.async {
        // The request is started in the caller's scope. Awaiting it suspends until the text
        // arrives, and a failed request fails the returned Deferred.
        val text = getDocument.execute(GetStaticDocumentsItemsbynameByDocumentnameBodyasstringParams(DOCUMENT_NAME), scope).await()
        // Malformed or mismatching JSON makes parse throw, which also fails the returned Deferred.
        json.parse(About.serializer(), text)
    }

    companion object {
        const val DOCUMENT_NAME = "about"
    }
}
