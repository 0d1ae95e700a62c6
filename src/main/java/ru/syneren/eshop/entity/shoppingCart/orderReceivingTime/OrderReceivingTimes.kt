/*
 * Holds optional pickup and courier-delivery entries, each encoded with ReceivingSerializer and
 * null when not given.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import kotlinx.serialization.Serializable

@Serializable
data class OrderReceivingTimes(
    @Serializable(ReceivingSerializer::class) val pickup: Receiving? = null,
    @Serializable(ReceivingSerializer::class) val courierDelivery: Receiving? = null
)
