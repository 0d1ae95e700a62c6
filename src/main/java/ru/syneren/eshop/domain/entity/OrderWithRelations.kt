package ru.syneren.eshop.domain.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import network.api.client.generated.model.OrderDelivery
import network.api.client.generated.model.OrderPayment
import network.api.client.generated.model.OrderServices
import network.api.client.generated.model.OrderStatus
import app.model.PaymentType

/**
 * Built from OrderResponse by toEntity: createdAt, updatedAt and pickup times are in milliseconds,
 * items is empty rather than null, and receivingDate holds the pickupTimeStr property.
 */
@Serializable
data class OrderWithRelations(
    val createdAt: Long?,
    val email: String?,
    val error: String?,
    val firstName: String?,
    val id: String?,
    val lastName: String?,
    val middleName: String?,
    val number: String?,
    val paymentType: PaymentType?,
    val phone: String?,
    val remoteId: String?,
    val status: OrderStatus?,
    val updatedAt: Long?,
    val userId: String?,
    val delivery: OrderDelivery?,
    val items: List<OrderItem>,
    val payment: OrderPayment?,
    val services: OrderServices?,
    val pickupTimeStart: Long?,
    val pickupTimeEnd: Long?,
    val pickupPlace: String?,
    val paymentMethodType: PaymentMethodType,
    val receivingDate: String?,
) {
    // Sum of the item totals; derived, so it is not serialized.
    @Transient
    val totalAmount: Float = items.sumOf { it.totalPrice.toDouble() }.toFloat()
}
