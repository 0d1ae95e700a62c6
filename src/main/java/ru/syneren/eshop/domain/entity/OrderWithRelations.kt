/*
 * Holds an order as the app's domain entity and writes its own serialization alongside
 * @Serializable. write encodes the 23 constructor properties at fixed indices, 0 for createdAt
 * through 22 for receivingDate, and leaves out the transient totalAmount. The secondary
 * constructor receives a seen bitmask plus nullable values. It checks through checkSeen that every
 * descriptor element was seen, then forces items and paymentMethodType non-null. The indices in
 * write must line up with the element order of OrderWithRelationsSerializer's descriptor.
 */
package ru.syneren.eshop.domain.entity

import app.model.OrderDeliverySerializer
import app.model.OrderPaymentSerializer
import app.model.OrderServicesSerializer
import app.model.OrderStatusSerializer
import app.model.PaymentTypeSerializer
import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.StringSerializer
import network.api.client.generated.model.OrderDelivery
import network.api.client.generated.model.OrderPayment
import network.api.client.generated.model.OrderServices
import network.api.client.generated.model.OrderStatus
import app.model.PaymentType

/**
 * items and paymentMethodType are the only non-null properties. The mapper supplies an empty list
 * when the response has no items.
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

    // Used by the serializer; every element is required, so a clear bit in seen throws
    constructor(
        seen: Int,
        createdAt: Long?, email: String?, error: String?, firstName: String?, id: String?,
        lastName: String?, middleName: String?, number: String?, paymentType: PaymentType?,
        phone: String?, remoteId: String?, status: OrderStatus?, updatedAt: Long?, userId: String?,
        delivery: OrderDelivery?, items: List<OrderItem>?, payment: OrderPayment?,
        services: OrderServices?, pickupTimeStart: Long?, pickupTimeEnd: Long?, pickupPlace: String?,
        paymentMethodType: PaymentMethodType?, receivingDate: String?,
        @Suppress("UNUSED_PARAMETER") serializationConstructorMarker: Any?
    ) : this(
        checkSeen(seen, createdAt), email, error, firstName, id, lastName, middleName, number,
        paymentType, phone, remoteId, status, updatedAt, userId, delivery, items!!, payment,
        services, pickupTimeStart, pickupTimeEnd, pickupPlace, paymentMethodType!!, receivingDate
    )

    companion object {
        // Tests bit i of seen for each descriptor index. With 23 elements, bits 0 through 22 must
        // all be set, i.e. seen equals 0x7FFFFF. The first clear bit throws MissingFieldException
        // naming that element.
        private fun <T> checkSeen(seen: Int, first: T): T {
            val desc = OrderWithRelationsSerializer.descriptor
            for (i in 0 until desc.elementsCount) {
                if ((seen and (1 shl i)) == 0) throw MissingFieldException(desc.getElementName(i))
            }
            // Returns first unchanged, so the check can run inside the this(...) delegation as its
            // first argument, before the primary constructor executes.
            return first
        }

        // Nullable properties go through encodeNullableSerializableElement, and the two non-null
        // ones through encodeSerializableElement.
        fun write(self: OrderWithRelations, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeNullableSerializableElement(serialDesc, 0, LongSerializer, self.createdAt)
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.email)
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.error)
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.firstName)
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, self.id)
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.lastName)
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, self.middleName)
            output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, self.number)
            output.encodeNullableSerializableElement(serialDesc, 8, PaymentTypeSerializer, self.paymentType)
            output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer, self.phone)
            output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer, self.remoteId)
            output.encodeNullableSerializableElement(serialDesc, 11, OrderStatusSerializer, self.status)
            output.encodeNullableSerializableElement(serialDesc, 12, LongSerializer, self.updatedAt)
            output.encodeNullableSerializableElement(serialDesc, 13, StringSerializer, self.userId)
            output.encodeNullableSerializableElement(serialDesc, 14, OrderDeliverySerializer, self.delivery)
            // Items are written as a list through ArrayListSerializer wrapping
            // OrderItemSerializer.
            output.encodeSerializableElement(serialDesc, 15, ArrayListSerializer(OrderItemSerializer), self.items)
            output.encodeNullableSerializableElement(serialDesc, 16, OrderPaymentSerializer, self.payment)
            output.encodeNullableSerializableElement(serialDesc, 17, OrderServicesSerializer, self.services)
            output.encodeNullableSerializableElement(serialDesc, 18, LongSerializer, self.pickupTimeStart)
            output.encodeNullableSerializableElement(serialDesc, 19, LongSerializer, self.pickupTimeEnd)
            output.encodeNullableSerializableElement(serialDesc, 20, StringSerializer, self.pickupPlace)
            // A fresh EnumSerializer for PaymentMethodType is built on every write call.
            output.encodeSerializableElement(serialDesc, 21, EnumSerializer(PaymentMethodType::class), self.paymentMethodType)
            // Index 22 is the last one. totalAmount gets no index because it is recomputed from
            // items whenever an instance is constructed.
            output.encodeNullableSerializableElement(serialDesc, 22, StringSerializer, self.receivingDate)
        }

        // Exposes OrderWithRelationsSerializer as the serializer for this class.
        fun serializer(): KSerializer<OrderWithRelations> = OrderWithRelationsSerializer
    }
}
