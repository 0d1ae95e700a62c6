/*
 * Maps ValidatableField to and from a list of its placeholder and isRequired flag, in the order
 * given to BlockSerializer.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for ValidatableField; elements follow the constructor order.
 */
object ValidatableFieldSerializer : BlockSerializer<ValidatableField>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.ValidatableField",
    listOf(
        "placeholder" to StringSerializer,
        "isRequired" to BooleanSerializer
    )
) {
    /**
     * The placeholder is empty and isRequired is false.
     */
    override val defaultValue = ValidatableField()

    /**
     * The placeholder comes first and the flag second.
     */
    override fun values(value: ValidatableField): List<Any?> = listOf(value.placeholder, value.isRequired)

    /**
     * values[1] must be a Boolean, or the cast throws.
     */
    override fun create(values: List<Any?>) = ValidatableField(
        values[0] as String,
        values[1] as Boolean
    )
}
