/*
 * Shares one seven-element layout between the delivery and pickup condition blocks. Each subclass
 * passes its serial name, its default instance and a factory shaped like its constructor. This
 * class flattens and rebuilds values in that order.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable

/**
 * Serializer for the delivery and pickup condition blocks; elements follow the constructor order
 * the two share.
 */
abstract class ConditionsSerializer<T>(
    serialName: String,
    override val defaultValue: T,
    private val factory: (String, String, ReceivingByAnotherPersonInfo?, SimpleField, SimpleField, Boolean, Int) -> T
) : BlockSerializer<T>(
    serialName,
    listOf(
        "title" to StringSerializer,
        "description" to StringSerializer,
        "receivingByAnotherPerson" to makeNullable(ReceivingByAnotherPersonInfoSerializer),
        "day" to SimpleFieldSerializer,
        "time" to SimpleFieldSerializer,
        "dividerAfter" to BooleanSerializer,
        "weight" to IntSerializer
    )
) where T : OrderCreationBlock, T : DeliveryConditionsInfo {
    /**
     * Positions must match both the element list and the factory's parameter order.
     * receivingByAnotherPerson may be null, and it is decoded with a nullable serializer.
     */
    override fun values(value: T): List<Any?> =
        listOf(value.title, value.description, value.receivingByAnotherPerson, value.day, value.time, value.dividerAfter, value.weight)

    /**
     * No element is required, so any argument here may come from defaultValue.
     */
    override fun create(values: List<Any?>) = factory(
        values[0] as String,
        values[1] as String,
        values[2] as ReceivingByAnotherPersonInfo?,
        values[3] as SimpleField,
        values[4] as SimpleField,
        values[5] as Boolean,
        values[6] as Int
    )
}
