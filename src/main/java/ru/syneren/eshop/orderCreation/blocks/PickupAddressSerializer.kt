/*
 * Maps PickupAddress to and from a six-element list in the order title, description, city, shop,
 * dividerAfter, weight. values and create must keep the same order as the element list given to
 * BlockSerializer.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for PickupAddress; elements follow the constructor order.
 */
object PickupAddressSerializer : BlockSerializer<PickupAddress>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.PickupAddress",
    listOf(
        "title" to StringSerializer,
        "description" to StringSerializer,
        "city" to SimpleFieldSerializer,
        "shop" to SimpleFieldSerializer,
        "dividerAfter" to BooleanSerializer,
        "weight" to IntSerializer
    )
) {
    /**
     * Empty strings, empty SimpleFields, false and 0.
     */
    override val defaultValue = PickupAddress()

    override fun values(value: PickupAddress): List<Any?> = listOf(value.title, value.description, value.city, value.shop, value.dividerAfter, value.weight)

    /**
     * Each cast follows its index, so reordering the element list without reordering these casts
     * throws ClassCastException.
     */
    override fun create(values: List<Any?>) = PickupAddress(
        values[0] as String,
        values[1] as String,
        values[2] as SimpleField,
        values[3] as SimpleField,
        values[4] as Boolean,
        values[5] as Int
    )
}
