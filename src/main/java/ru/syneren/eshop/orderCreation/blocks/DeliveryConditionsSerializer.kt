package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable

/**
 * Serializer for DeliveryConditions; elements follow the constructor order.
 */
object DeliveryConditionsSerializer : BlockSerializer<DeliveryConditions>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.DeliveryConditions",
    listOf(
        "title" to StringSerializer,
        "description" to StringSerializer,
        "receivingByAnotherPerson" to makeNullable(ReceivingByAnotherPersonInfoSerializer),
        "day" to SimpleFieldSerializer,
        "time" to SimpleFieldSerializer,
        "dividerAfter" to BooleanSerializer,
        "weight" to IntSerializer
    )
) {
    override val defaultValue = DeliveryConditions()

    override fun values(value: DeliveryConditions): List<Any?> = listOf(value.title, value.description, value.receivingByAnotherPerson, value.day, value.time, value.dividerAfter, value.weight)

    override fun create(values: List<Any?>) = DeliveryConditions(
        values[0] as String,
        values[1] as String,
        values[2] as ReceivingByAnotherPersonInfo?,
        values[3] as SimpleField,
        values[4] as SimpleField,
        values[5] as Boolean,
        values[6] as Int
    )
}
