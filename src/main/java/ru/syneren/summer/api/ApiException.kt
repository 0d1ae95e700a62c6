package ru.syneren.summer.api

/**
 * A request the server answered with an error status; [code] is that HTTP status.
 */
open class ApiException(
    val code: Int,
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause)
