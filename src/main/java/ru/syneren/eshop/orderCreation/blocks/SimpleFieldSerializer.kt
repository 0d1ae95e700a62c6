/*
 * Maps SimpleField to and from a one-element list holding its placeholder string, for
 * BlockSerializer.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for SimpleField; elements follow the constructor order.
 */
object SimpleFieldSerializer : BlockSerializer<SimpleField>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.SimpleField",
    listOf(
        "placeholder" to StringSerializer
    )
) {
    /**
     * The placeholder is empty.
     */
    override val defaultValue = SimpleField()

    /**
     * A single-entry list.
     */
    override fun values(value: SimpleField): List<Any?> = listOf(value.placeholder)

    /**
     * Reads only index 0.
     */
    override fun create(values: List<Any?>) = SimpleField(
        values[0] as String
    )
}
