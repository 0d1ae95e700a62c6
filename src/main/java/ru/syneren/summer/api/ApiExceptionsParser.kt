package ru.syneren.summer.api

import io.ktor.client.response.HttpResponse

/**
 * Turns an error answer into an [ApiException]; null leaves it to the client's own reading.
 */
interface ApiExceptionsParser {
    suspend fun parse(response: HttpResponse): ApiException?
}
