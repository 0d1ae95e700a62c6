package app.model

import kotlinx.serialization.Serializable

/**
 * failUrl defaults to null and may be left out of input; the other four fields must be present.
 */
@Serializable
data class GooglePayRegisterRequest(
    public val failUrl: String? = null,
    public val merchant: String,
    public val orderId: String,
    public val paymentToken: String,
    public val returnUrl: String,
) {
    override fun toString(): String =
        "SLGooglePayRegisterRequest(failUrl=$failUrl, merchant=$merchant, orderId=$orderId, paymentToken=$paymentToken, returnUrl=$returnUrl)"
}
