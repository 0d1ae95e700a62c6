/*
 * Holds one required string field, number, with no default, so decoding fails when it is missing.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class SLDcBindingRequest(
    val number: String
)
