package network.api.client.generated.model

import app.model.OrderItemModel
import app.model.PaymentType
import app.model.Property
import kotlinx.serialization.Serializable

/**
 * The server's order; createdAt and updatedAt are in seconds.
 */
@Serializable
data class OrderResponse(
    val createdAt: Long? = null,
    val email: String? = null,
    val error: String? = null,
    val firstName: String? = null,
    val id: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val number: String? = null,
    val paymentType: PaymentType? = null,
    val phone: String? = null,
    val remoteId: String? = null,
    val status: OrderStatus? = null,
    val updatedAt: Long? = null,
    val userId: String? = null,
    val delivery: OrderDelivery? = null,
    val items: List<OrderItemModel>? = null,
    val payment: OrderPayment? = null,
    val services: OrderServices? = null,
    val properties: List<Property>? = null
)
