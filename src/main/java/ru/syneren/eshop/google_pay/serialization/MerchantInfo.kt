/*
 * Holds three optional merchant strings and, through the companion's writeSelf, writes them as
 * elements 0 to 2 of a structure that a caller has already begun. The serializer named in the
 * annotation opens and closes that structure, and it reads values back through the masked
 * constructor.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = MerchantInfoSerializer::class)
data class MerchantInfo(
    val merchantId: String? = null,
    val merchantName: String? = null,
    val merchantOrigin: String? = null
) {
    // Used by the serializer: only the elements flagged in seen are taken, the rest stay null
    constructor(
        seen: Int,
        merchantId: String?,
        merchantName: String?,
        merchantOrigin: String?
    ) : this(
        if ((seen and 1) != 0) merchantId else null,
        if ((seen and 2) != 0) merchantName else null,
        if ((seen and 4) != 0) merchantOrigin else null
    )

    companion object {
        @JvmStatic
        fun writeSelf(self: MerchantInfo, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // A null element is left out unless the encoder asks for defaults, so an all-null
            // instance may encode as an empty structure. The element indices here must match the
            // descriptor order.
            if (self.merchantId != null || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.merchantId)
            }
            if (self.merchantName != null || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.merchantName)
            }
            if (self.merchantOrigin != null || output.shouldEncodeElementDefault(serialDesc, 2)) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.merchantOrigin)
            }
        }
    }
}
