/*
 * Defines the request body for registering a payment token against a merchant order; failUrl is
 * the only optional field. The secondary constructor rebuilds an instance from a bitmask of seen
 * elements, where the bit for a field is 1 shl its index in the order 0 to 4 that writeSelf also
 * uses. Example: seen = 30 sets bits 2, 4, 8 and 16, so failUrl comes out null and the rest are
 * kept. With seen = 29, bit 2 is clear, so it throws MissingFieldException for merchant.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class GooglePayRegisterRequest(
    public val failUrl: String? = null,
    public val merchant: String,
    public val orderId: String,
    public val paymentToken: String,
    public val returnUrl: String,
) {
    // Used by the serializer; a clear bit of a required element means it was missing
    @Suppress("DEPRECATION_ERROR")
    constructor(
        seen: Int,
        failUrl: String?,
        merchant: String?,
        orderId: String?,
        paymentToken: String?,
        returnUrl: String?,
        serializationConstructorMarker: kotlinx.serialization.SerializationConstructorMarker?
    ) : this(
        if ((seen and 1) != 0) failUrl else null,
        if ((seen and 2) != 0) merchant!! else throw kotlinx.serialization.MissingFieldException("merchant"),
        if ((seen and 4) != 0) orderId!! else throw kotlinx.serialization.MissingFieldException("orderId"),
        if ((seen and 8) != 0) paymentToken!! else throw kotlinx.serialization.MissingFieldException("paymentToken"),
        if ((seen and 16) != 0) returnUrl!! else throw kotlinx.serialization.MissingFieldException("returnUrl")
    )

    companion object {
        fun serializer(): kotlinx.serialization.KSerializer<GooglePayRegisterRequest> = GooglePayRegisterRequestSerializer

        @JvmStatic
        fun writeSelf(self: GooglePayRegisterRequest, output: kotlinx.serialization.CompositeEncoder, serialDesc: kotlinx.serialization.SerialDescriptor) {
            // failUrl is written only when it is set or when the format asks for defaults. The
            // four required strings below are always written.
            if (self.failUrl != null || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, kotlinx.serialization.internal.StringSerializer, self.failUrl)
            }
            output.encodeStringElement(serialDesc, 1, self.merchant)
            output.encodeStringElement(serialDesc, 2, self.orderId)
            output.encodeStringElement(serialDesc, 3, self.paymentToken)
            output.encodeStringElement(serialDesc, 4, self.returnUrl)
        }
    }

    /**
     * Overrides the data-class toString with a fixed label in place of the class name.
     */
    override fun toString(): String =
        "SLGooglePayRegisterRequest(failUrl=$failUrl, merchant=$merchant, orderId=$orderId, paymentToken=$paymentToken, returnUrl=$returnUrl)"
}
