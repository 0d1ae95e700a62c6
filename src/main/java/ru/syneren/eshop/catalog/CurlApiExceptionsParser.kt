/*
 * Turns an HTTP response into an UndefinedApiException holding the status code, the response text,
 * and a cause whose message is the request rebuilt as a curl command piped to json_pp. It only
 * does so when logCurl is true.
 */
package ru.syneren.eshop.catalog

import io.ktor.client.response.HttpResponse
import io.ktor.client.response.readText
import java.util.concurrent.CancellationException
import app.screen.base.PresenterScreen
import ru.syneren.eshop.ui.utils.CurlCommandBuilder
import ru.syneren.summer.api.ApiException
import ru.syneren.summer.api.ApiExceptionsParser
import ru.syneren.summer.api.UndefinedApiException

class CurlApiExceptionsParser(
    private val logCurl: Boolean
) : ApiExceptionsParser {

    override suspend fun parse(response: HttpResponse): ApiException? {
        // With logCurl off, no response is ever turned into an exception here.
        if (!logCurl) return null

        return try {
            val jsonString = response.call.request.let { body ->
                CurlCommandBuilder(body).build()
            }
            val responseText = response.readText()
            UndefinedApiException(
                response.status.value,
                responseText,
                RuntimeException("\n$jsonString | json_pp")
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the general Exception branch
            // below.
            throw e
        } catch (e: Exception) {
            // Any other failure while reading is passed to the logger if it is present. parse then
            // returns null instead of throwing.
            logger?.log(e)
            null
        }
    }

    companion object : PresenterScreen()
}
