package app.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload that lacks any key still decodes.
 */
@Serializable
data class SLOrderDelivery(
    val address: String? = null,
    val apartment: String? = null,
    val city: String? = null,
    val comment: String? = null,
    val contactName: String? = null,
    val contactPhone: String? = null,
    val deliveryType: String? = null,
    val doorphone: String? = null,
    val floor: String? = null,
    val staircase: String? = null,
    val typ: OrderDeliveryType? = null
)
