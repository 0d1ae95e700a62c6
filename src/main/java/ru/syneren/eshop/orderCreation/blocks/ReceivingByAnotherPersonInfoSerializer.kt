/*
 * Maps ReceivingByAnotherPersonInfo to and from a list of its title and three ValidatableFields.
 * Each field is written through ValidatableFieldSerializer, and the order must match between the
 * element list, values and create.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for ReceivingByAnotherPersonInfo; elements follow the constructor order.
 */
object ReceivingByAnotherPersonInfoSerializer : BlockSerializer<ReceivingByAnotherPersonInfo>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.ReceivingByAnotherPersonInfo",
    listOf(
        "title" to StringSerializer,
        "name" to ValidatableFieldSerializer,
        "phone" to ValidatableFieldSerializer,
        "email" to ValidatableFieldSerializer
    )
) {
    /**
     * The title is empty and name, phone and email are each ValidatableField().
     */
    override val defaultValue = ReceivingByAnotherPersonInfo()

    /**
     * The order is title, name, phone, email.
     */
    override fun values(value: ReceivingByAnotherPersonInfo): List<Any?> = listOf(value.title, value.name, value.phone, value.email)

    /**
     * Indexes 1 to 3 must hold ValidatableField values, as ValidatableFieldSerializer produces
     * them.
     */
    override fun create(values: List<Any?>) = ReceivingByAnotherPersonInfo(
        values[0] as String,
        values[1] as ValidatableField,
        values[2] as ValidatableField,
        values[3] as ValidatableField
    )
}
