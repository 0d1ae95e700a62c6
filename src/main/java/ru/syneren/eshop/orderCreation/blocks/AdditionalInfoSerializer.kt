/*
 * Describes AdditionalInfo to BlockSerializer as five elements, none of them required. Any of them
 * may be missing on read and then falls back to the value in AdditionalInfo().
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for AdditionalInfo; elements follow the constructor order.
 */
object AdditionalInfoSerializer : BlockSerializer<AdditionalInfo>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.AdditionalInfo",
    listOf(
        "title" to StringSerializer,
        "description" to StringSerializer,
        "comment" to ValidatableFieldSerializer,
        "dividerAfter" to BooleanSerializer,
        "weight" to IntSerializer
    )
) {
    override val defaultValue = AdditionalInfo()

    /**
     * The order must match the element list above, with the comment field at index 2.
     */
    override fun values(value: AdditionalInfo): List<Any?> = listOf(value.title, value.description, value.comment, value.dividerAfter, value.weight)

    /**
     * Casts go by position, so this must read the same order that values writes.
     */
    override fun create(values: List<Any?>) = AdditionalInfo(
        values[0] as String,
        values[1] as String,
        values[2] as ValidatableField,
        values[3] as Boolean,
        values[4] as Int
    )
}
