@file:Suppress("DEPRECATION_ERROR")

package app.model

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationConstructorMarker

/**
 * Confirms a card binding with the code sent to the phone; both fields are required.
 */
@Serializable(with = DcCardByPhoneConfirmationSerializer::class)
data class DcCardByPhoneConfirmation(
    val phone: String,
    val code: String
) {
    // Used by the serializer; a clear bit means the element was missing
    constructor(
        seen: Int,
        phone: String?,
        code: String?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        if ((seen and 1) != 0) phone!! else throw MissingFieldException("phone"),
        if ((seen and 2) != 0) code!! else throw MissingFieldException("code")
    )
}
