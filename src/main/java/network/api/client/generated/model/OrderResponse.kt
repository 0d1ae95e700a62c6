/*
 * Models an order as the server sends it and serializes it by hand. OrderResponseSerializer lists
 * each JSON name with its serializer, values flattens an order into that same order, and create
 * rebuilds one from a list in that order, so the three lists must stay aligned by index. The
 * companion's serializer() returns that object, which is also what the order requests give the
 * client.
 */
package network.api.client.generated.model

import app.model.OrderDeliverySerializer
import app.model.OrderItemModel
import app.model.OrderItemSerializer
import app.model.OrderPaymentSerializer
import app.model.OrderServicesSerializer
import app.model.OrderStatusSerializer
import app.model.PaymentType
import app.model.PaymentTypeSerializer
import app.model.Property
import app.model.PropertySerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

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
) {
    /**
     * Callers that ask OrderResponse for its serializer get the hand-written object, so reading
     * and writing both go through the same name list.
     */
    companion object {
        fun serializer(): KSerializer<OrderResponse> = OrderResponseSerializer
    }
}

/**
 * A pair's position in this list is the index that values and create use: createdAt is 0,
 * paymentType 8, status 11 and properties 18.
 */
object OrderResponseSerializer : OptionalFieldsSerializer<OrderResponse>(
    "SLOrderWithRelations",
    listOf(
        "createdAt" to LongSerializer, "email" to StringSerializer, "error" to StringSerializer,
        "firstName" to StringSerializer, "id" to StringSerializer, "lastName" to StringSerializer,
        "middleName" to StringSerializer, "number" to StringSerializer, "paymentType" to PaymentTypeSerializer,
        "phone" to StringSerializer, "remoteId" to StringSerializer, "status" to OrderStatusSerializer,
        "updatedAt" to LongSerializer, "userId" to StringSerializer, "delivery" to OrderDeliverySerializer,
        "items" to ArrayListSerializer(OrderItemSerializer), "payment" to OrderPaymentSerializer,
        "services" to OrderServicesSerializer, "properties" to ArrayListSerializer(PropertySerializer)
    )
) {
    /**
     * A new field needs an entry here, in the name list and in create, all at the same index.
     */
    override fun values(obj: OrderResponse) = with(obj) {
        listOf(
            createdAt, email, error, firstName, id, lastName, middleName, number, paymentType, phone, remoteId,
            status, updatedAt, userId, delivery, items, payment, services, properties
        )
    }

    /**
     * Each cast matches the type at its index; a value of another type there throws, while null
     * passes every cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) = OrderResponse(
        values[0] as Long?, values[1] as String?, values[2] as String?, values[3] as String?, values[4] as String?,
        values[5] as String?, values[6] as String?, values[7] as String?, values[8] as PaymentType?,
        values[9] as String?, values[10] as String?, values[11] as OrderStatus?, values[12] as Long?,
        values[13] as String?, values[14] as OrderDelivery?, values[15] as List<OrderItemModel>?,
        values[16] as OrderPayment?, values[17] as OrderServices?, values[18] as List<Property>?
    )
}
