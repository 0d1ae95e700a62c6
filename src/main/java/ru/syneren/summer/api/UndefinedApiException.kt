package ru.syneren.summer.api

/**
 * An error answer whose body is kept as it came.
 */
class UndefinedApiException(
    status: Int,
    val body: String,
    cause: Throwable
) : ApiException(status, body, cause)
