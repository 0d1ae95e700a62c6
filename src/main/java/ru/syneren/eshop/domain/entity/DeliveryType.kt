/*
 * Lists the ways an order can be received, with a companion that supplies an enum serializer for
 * kotlinx.serialization.
 */
package ru.syneren.eshop.domain.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.EnumSerializer

enum class DeliveryType {
    /**
     * Delivery made by courier
     */
    COURIER_DELIVERY,
    /**
     * Self-pickup
     */
    PICKUP,
    UNDEFINED;

    companion object {
        fun serializer(): KSerializer<DeliveryType> = EnumSerializer(DeliveryType::class)
    }
}
