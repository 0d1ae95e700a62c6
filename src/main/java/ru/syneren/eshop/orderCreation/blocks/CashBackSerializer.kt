/*
 * Describes CashBack to BlockSerializer with cashBackPercent (index 1) required. Reading throws
 * MissingFieldException when it is absent, and writing always includes it.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for CashBack; elements follow the constructor order.
 */
object CashBackSerializer : BlockSerializer<CashBack>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.CashBack",
    listOf(
        "text" to StringSerializer,
        "cashBackPercent" to IntSerializer,
        "dividerAfter" to BooleanSerializer,
        "weight" to IntSerializer
    ),
    required = setOf(1)
) {
    /**
     * Supplies the defaults for text, dividerAfter and weight; because the percent is required,
     * its 0 never stands in for a missing value.
     */
    override val defaultValue = CashBack(cashBackPercent = 0)

    override fun values(value: CashBack): List<Any?> = listOf(value.text, value.cashBackPercent, value.dividerAfter, value.weight)

    override fun create(values: List<Any?>) = CashBack(
        values[0] as String,
        values[1] as Int,
        values[2] as Boolean,
        values[3] as Int
    )
}
