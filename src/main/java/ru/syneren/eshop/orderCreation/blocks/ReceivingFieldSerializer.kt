/*
 * Maps ReceivingField to and from a list of its DeliveryType and title. The type is written as an
 * enum through EnumSerializer, and the order must match between the element list, values and
 * create.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.domain.entity.DeliveryType

/**
 * Serializer for ReceivingField; elements follow the constructor order.
 */
object ReceivingFieldSerializer : BlockSerializer<ReceivingField>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.ReceivingTypes.Field",
    listOf(
        "type" to EnumSerializer(DeliveryType::class),
        "title" to StringSerializer
    )
) {
    /**
     * Holds the constructor defaults of ReceivingField.
     */
    override val defaultValue = ReceivingField()

    /**
     * The type comes first and the title second.
     */
    override fun values(value: ReceivingField): List<Any?> = listOf(value.type, value.title)

    /**
     * values[0] must be a DeliveryType constant and values[1] a String.
     */
    override fun create(values: List<Any?>) = ReceivingField(
        values[0] as DeliveryType,
        values[1] as String
    )
}
