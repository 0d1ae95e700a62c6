/*
 * Serializable payment reply in which orderId and success are optional and default to null.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class SLPaymentResponse(
    val orderId: String? = null,
    val success: Boolean? = null
) {
    companion object {

    }
}
