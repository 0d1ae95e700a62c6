/*
 * Describes CourierDeliveryBlock to BlockSerializer as seven optional elements. deliveryAddress
 * uses a nullable DeliveryAddressDetailsSerializer, so an explicit null and an absent field both
 * yield null.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable

/**
 * Serializer for CourierDeliveryBlock; elements follow the constructor order.
 */
object CourierDeliveryBlockSerializer : BlockSerializer<CourierDeliveryBlock>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.CourierDeliveryAddress",
    listOf(
        "title" to StringSerializer,
        "description" to StringSerializer,
        "city" to SimpleFieldSerializer,
        "address" to ValidatableFieldSerializer,
        "deliveryAddress" to makeNullable(DeliveryAddressDetailsSerializer),
        "dividerAfter" to BooleanSerializer,
        "weight" to IntSerializer
    )
) {
    /**
     * Its deliveryAddress is null, so a null value equals the default on writing and is left out
     * unless the format encodes defaults.
     */
    override val defaultValue = CourierDeliveryBlock()

    override fun values(value: CourierDeliveryBlock): List<Any?> = listOf(value.title, value.description, value.city, value.address, value.deliveryAddress, value.dividerAfter, value.weight)

    /**
     * Index 4 is cast to a nullable type because the details may be absent.
     */
    override fun create(values: List<Any?>) = CourierDeliveryBlock(
        values[0] as String,
        values[1] as String,
        values[2] as SimpleField,
        values[3] as ValidatableField,
        values[4] as DeliveryAddressDetails?,
        values[5] as Boolean,
        values[6] as Int
    )
}
