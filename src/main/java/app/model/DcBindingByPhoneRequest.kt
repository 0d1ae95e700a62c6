package app.model

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable

/**
 * Asks the server to bind a discount card by phone; phone is required.
 */
@Serializable(with = DcBindingByPhoneRequestSerializer::class)
data class DcBindingByPhoneRequest(
    val phone: String
) {
    // Used by the serializer; seen1 holds one bit per element read
    constructor(seen1: Int, phone: String) : this(phone)

    companion object {
        fun writeSelf(self: DcBindingByPhoneRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.phone)
        }
    }
}
