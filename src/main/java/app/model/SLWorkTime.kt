/*
 * Holds two required Long fields, begin and end, and neither has a default.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class SLWorkTime(
    val begin: Long,
    val end: Long
)
