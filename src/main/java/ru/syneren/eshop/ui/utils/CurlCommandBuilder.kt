/*
 * Renders a Ktor request as one curl command line: the method, one -H flag per header value, a
 * text body with its content type, and the quoted URL last.
 */
package ru.syneren.eshop.ui.utils

import io.ktor.client.request.HttpRequest
import io.ktor.http.content.TextContent

/**
 * The request as a curl command line, for the log.
 */
class CurlCommandBuilder(private val request: HttpRequest) {
    fun build(): String {
        val headers = request.headers.entries().flatMap { (name, values) -> values.map { "-H '$name: $it'" } }
        // A body that isn't TextContent adds nothing.
        val body = (request.content as? TextContent)?.let { listOf("-H 'Content-Type: ${it.contentType}'", "-d '${it.text}'") } ?: emptyList()
        return (listOf("curl -X ${request.method.value}") + headers + body + "'${request.url}'").joinToString(" ")
    }
}
