/*
 * Maps Prompt to and from a three-element list of text, dividerAfter and weight. values and create
 * keep the element order given to BlockSerializer.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for Prompt; elements follow the constructor order.
 */
object PromptSerializer : BlockSerializer<Prompt>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Prompt",
    listOf(
        "text" to StringSerializer,
        "dividerAfter" to BooleanSerializer,
        "weight" to IntSerializer
    )
) {
    /**
     * The text is empty, dividerAfter is false and weight is 0.
     */
    override val defaultValue = Prompt()

    override fun values(value: Prompt): List<Any?> = listOf(value.text, value.dividerAfter, value.weight)

    /**
     * Reads by position; a value of the wrong type at an index throws ClassCastException.
     */
    override fun create(values: List<Any?>) = Prompt(
        values[0] as String,
        values[1] as Boolean,
        values[2] as Int
    )
}
