/*
 * Loads the contacts document as a JSON string, caches it through feedbackDao and parses it into a
 * FeedbackResponse that keeps only items of supported types. When the load throws, the last saved
 * copy is parsed instead, so each successful load refreshes the cache used by later failures.
 */
package ru.syneren.eshop.feedback

import generated.eshop.api.client.requests.GetStaticDocumentsItemsbynameByDocumentnameBodyasstring
import generated.eshop.api.client.requests.GetStaticDocumentsItemsbynameByDocumentnameBodyasstringParams
import generated.eshop.core.base.PresenterScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.serialization.json.Json
import ru.syneren.eshop.domain.feedback.dao.FeedbackDao
import ru.syneren.eshop.model.feedback.FeedbackResponse
import ru.syneren.eshop.model.feedback.FeedbackTypes
import ru.syneren.summer.api.UseCase

class FeedbackUseCase(
    private val getStaticDocumentsItemsbynameByDocumentnameBodyasstring: GetStaticDocumentsItemsbynameByDocumentnameBodyasstring,
    private val feedbackDao: FeedbackDao,
    private val json: Json
) : UseCase<FeedbackResponse, Unit> {
    override fun execute(params: Unit, scope: CoroutineScope): Deferred<FeedbackResponse> {
        return scope.async {
            // Falls back to the cached document when loading fails
            val data = try {
                val result = getStaticDocumentsItemsbynameByDocumentnameBodyasstring.execute(
                    GetStaticDocumentsItemsbynameByDocumentnameBodyasstringParams("contacts"), scope
                ).await()
                // Saving runs only after a successful await, so a failed load never overwrites the
                // cached copy.
                feedbackDao.save(result)
                result
            } catch (error: Exception) {
                // Logging is skipped when logger is null, and the error is not rethrown.
                logger?.log(error)
                // If the cache also returns null, the !! after the try throws and fails the
                // Deferred.
                feedbackDao.load()
            }!!
            // A parse failure is not caught here and fails the returned Deferred, even for cached
            // data.
            val response = json.parse(FeedbackResponse.serializer(), data)
            val items = response.items.filter { FeedbackTypes.supportedTypes.contains(it.type) }
            // copy replaces only items and keeps every other field of the parsed response.
            response.copy(items = items)
        }
    }

    companion object : PresenterScreen()

}
