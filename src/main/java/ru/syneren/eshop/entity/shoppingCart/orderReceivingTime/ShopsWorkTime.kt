package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import kotlinx.serialization.Serializable

/**
 * Receiving follows the shops' own work times; the config gives it as an empty object.
 */
@Serializable(with = ShopsWorkTimeSerializer::class)
class ShopsWorkTime {
    override fun equals(other: Any?): Boolean = other is ShopsWorkTime

    override fun hashCode(): Int = 0
}
