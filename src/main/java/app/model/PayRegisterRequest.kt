/*
 * Request payload with a required orderId and an optional binding id, fail URL and return URL. Its
 * companion hands out PayRegisterRequestSerializer, and toString prints the prefixed name from the
 * serial name.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.syneren.sl.summer.model.SLPayRegisterSberbankRequest")
data class PayRegisterRequest(
    val bindingId: String? = null,
    val failUrl: String? = null,
    val orderId: String,
    val returnUrl: String? = null
) {
    companion object {
        /**
         * Callers asking the companion for a serializer get this object rather than a plugin-built
         * one.
         */
        fun serializer(): KSerializer<PayRegisterRequest> = PayRegisterRequestSerializer
    }

    override fun toString(): String =
        "SLPayRegisterSberbankRequest(bindingId=$bindingId, failUrl=$failUrl, orderId=$orderId, returnUrl=$returnUrl)"
}
