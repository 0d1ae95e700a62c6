/*
 * Makes JSON calls against one base URL with Ktor and turns failing answers into ApiException. get
 * and post both go through request, which builds the full URL with urlOf, attaches a JSON text
 * body when one is given, and returns the answer text when the status is 2xx. Otherwise the
 * optional parser gets the first chance to supply an exception, and when it returns null or is
 * absent, readError builds one from the server's error body.
 */
package ru.syneren.summer.api.client

import app.model.ErrorModelSerializer
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.response.HttpResponse
import io.ktor.client.response.readText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import io.ktor.http.encodeURLParameter
import io.ktor.http.isSuccess
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import ru.syneren.summer.api.ApiException
import ru.syneren.summer.api.ApiExceptionsParser

/**
 * Sends requests to the shop's API at [baseUrl] and reads the JSON answers. An error status
 * becomes an [ApiException]: the parser's, else one read from the server's error body.
 */
class ApiClient(
    private val httpClient: HttpClient,
    private val baseUrl: String,
    val json: Json,
    private val exceptionsParser: ApiExceptionsParser? = null
) {
    suspend fun <T> get(path: String, result: KSerializer<T>): T = json.parse(result, getText(path))

    suspend fun getText(path: String): String = request(HttpMethod.Get, path, null)

    /**
     * The body is stringified before sending and the answer parsed after, so a serialization
     * failure on either side throws out of post.
     */
    suspend fun <B, T> post(path: String, bodySerializer: KSerializer<B>, body: B, result: KSerializer<T>): T =
        json.parse(result, request(HttpMethod.Post, path, json.stringify(bodySerializer, body)))

    suspend fun request(method: HttpMethod, path: String, body: String?): String {
        val response = httpClient.request<HttpResponse> {
            this.method = method
            url(urlOf(path))
            if (body != null) this.body = TextContent(body, ContentType.Application.Json)
        }
        return response.use {
            // use closes the response on both paths, including when an exception is thrown. The
            // parser is consulted first; a null from it falls through to readError.
            if (it.status.isSuccess()) it.readText(Charsets.UTF_8) else throw exceptionsParser?.parse(it) ?: readError(it)
        }
    }

    /**
     * Exactly one slash joins the two parts: "api/" with "/items" and "api" with "items" both give
     * "api/items".
     */
    fun urlOf(path: String): String = baseUrl.trimEnd('/') + "/" + path.trimStart('/')

    private suspend fun readError(response: HttpResponse): ApiException {
        val text = response.readText(Charsets.UTF_8)
        val message = try {
            // A string message is taken as its content without quotes, and any other JSON message,
            // such as an object, is kept as its JSON text. A body that doesn't parse as an error
            // model becomes the message as it came.
            json.parse(ErrorModelSerializer, text).message.let { (it as? JsonPrimitive)?.content ?: it.toString() }
        } catch (e: Exception) {
            text
        }
        // The HTTP status goes into code, and no cause is attached.
        return ApiException(response.status.value, message)
    }

    /**
     * Because each segment is encoded, a slash inside a segment is escaped instead of splitting
     * the path: path("a/b", "c") gives "a%2Fb/c".
     */
    companion object {
        /**
         * A path from its segments, each encoded.
         */
        fun path(vararg segments: String): String = segments.joinToString("/") { it.encodeURLParameter() }
    }
}
