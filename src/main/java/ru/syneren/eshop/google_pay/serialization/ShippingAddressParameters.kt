/*
 * Optional shipping address settings with two nullable fields. A mask-taking constructor is used
 * for decoding, and writeSelf in the companion is used for encoding, matching PaymentDataParams.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.StringSerializer

@Serializable
internal data class ShippingAddressParameters(
    val allowedCountryCodes: String? = null,
    val phoneNumberRequired: Boolean? = null
) {
    // Used by the serializer: elements whose bit in seen is unset stay null
    constructor(seen: Int, allowedCountryCodes: String?, phoneNumberRequired: Boolean?) : this(
        if ((seen and 1) != 0) allowedCountryCodes else null,
        if ((seen and 2) != 0) phoneNumberRequired else null
    )

    companion object {
        /**
         * Called by ShippingAddressParametersSerializer; a null element is skipped unless the
         * encoder asks for defaults.
         */
        fun writeSelf(self: ShippingAddressParameters, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Indices 0 and 1 must match the constructor's bits 1 and 2. An empty object with no
            // defaults requested writes no elements.
            if (self.allowedCountryCodes != null || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.allowedCountryCodes)
            }
            if (self.phoneNumberRequired != null || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, BooleanSerializer, self.phoneNumberRequired)
            }
        }
    }
}
