/*
 * Serializes PickupConditions through ConditionsSerializer with its serial name, default instance
 * and constructor reference.
 */
package ru.syneren.eshop.orderCreation.blocks

/**
 * The seven-parameter constructor reference builds a PickupConditions from decoded values.
 */
object PickupConditionsSerializer : ConditionsSerializer<PickupConditions>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.PickupConditions",
    PickupConditions(),
    ::PickupConditions
)
