/*
 * Serializes DeliveryConditions through ConditionsSerializer, given its serial name, a default
 * instance and a reference to its constructor.
 */
package ru.syneren.eshop.orderCreation.blocks

/**
 * The default instance is built from the no-argument constructor, so every field holds its
 * declared default.
 */
object DeliveryConditionsSerializer : ConditionsSerializer<DeliveryConditions>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.DeliveryConditions",
    DeliveryConditions(),
    ::DeliveryConditions
)
