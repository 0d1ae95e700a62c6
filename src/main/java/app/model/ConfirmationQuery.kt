/*
 * A confirmation code for a phone or email value; the type goes over the wire as a lowercase
 * string.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmationQuery(
    val code: String,
    @Serializable(with = ConfirmationTypeSerializer::class)
    val type: ContactMethod,
    val value: String
) {
    override fun toString(): String = "SLConfirmationQuery(code=$code, type=$type, value=$value)"
}
