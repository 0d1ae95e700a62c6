/*
 * Serializable communication entry pairing a value with a type, written as a string by
 * SLCommunicationTypeSerializer.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable

data class SLCommunication
internal constructor(
    val confirm: Boolean? = null,
    @Serializable(SLCommunicationTypeSerializer::class)
    val type: CommunicationType,
    val value: String
) {
    companion object
}
