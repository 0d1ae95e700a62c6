/*
 * Maps ReceivingTypes to and from a five-element list. fields is written as a list, each
 * ReceivingField going through ReceivingFieldSerializer. The order must match between the element
 * list, values and create.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for ReceivingTypes; elements follow the constructor order.
 */
object TitledReceivingTypesSerializer : BlockSerializer<ReceivingTypes>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.ReceivingTypes",
    listOf(
        "title" to StringSerializer,
        "description" to StringSerializer,
        "fields" to ArrayListSerializer(ReceivingFieldSerializer),
        "dividerAfter" to BooleanSerializer,
        "weight" to IntSerializer
    )
) {
    /**
     * ReceivingTypes() is also the value that OrderCreationBlocks.write$Self treats as the default
     * for receivingTypes.
     */
    override val defaultValue = ReceivingTypes()

    /**
     * The order is title, description, fields, dividerAfter, weight.
     */
    override fun values(value: ReceivingTypes): List<Any?> = listOf(value.title, value.description, value.fields, value.dividerAfter, value.weight)

    /**
     * The List cast at index 2 is unchecked, so element types are not checked until the items are
     * read.
     */
    override fun create(values: List<Any?>) = ReceivingTypes(
        values[0] as String,
        values[1] as String,
        values[2] as List<ReceivingField>,
        values[3] as Boolean,
        values[4] as Int
    )
}
