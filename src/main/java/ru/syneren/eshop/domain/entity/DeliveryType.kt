package ru.syneren.eshop.domain.entity

enum class DeliveryType {
    /**
     * Delivery made by courier
     */
    COURIER_DELIVERY,
    /**
     * Self-pickup
     */
    PICKUP,
    /**
     * A third value beside courier delivery and self-pickup.
     */
    UNDEFINED
}
