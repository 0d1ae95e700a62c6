package app.model

import kotlinx.serialization.Serializable

/**
 * A phone or email value to verify, with its type written as a lowercase string.
 */
@Serializable
data class VerifyQuery(
    @Serializable(with = VerifyTypeSerializer::class)
    val type: ContactMethodKind,
    val value: String
) {
    override fun toString(): String = "SLVerifyQuery(type=$type, value=$value)"
}
