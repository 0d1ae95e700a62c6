/*
 * Describes DeliveryAddressDetails to BlockSerializer as four optional ValidatableField elements;
 * it is reached from CourierDeliveryBlock through its deliveryAddress element.
 */
package ru.syneren.eshop.orderCreation.blocks



/**
 * Serializer for DeliveryAddressDetails; elements follow the constructor order.
 */
object DeliveryAddressDetailsSerializer : BlockSerializer<DeliveryAddressDetails>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.CourierDeliveryAddress.Details",
    listOf(
        "apartment" to ValidatableFieldSerializer,
        "intercomNumber" to ValidatableFieldSerializer,
        "entrance" to ValidatableFieldSerializer,
        "floor" to ValidatableFieldSerializer
    )
) {
    /**
     * A field missing from the input takes this instance's ValidatableField.
     */
    override val defaultValue = DeliveryAddressDetails()

    /**
     * The order apartment, intercomNumber, entrance, floor matches both the element list and the
     * constructor that create calls.
     */
    override fun values(value: DeliveryAddressDetails): List<Any?> = listOf(value.apartment, value.intercomNumber, value.entrance, value.floor)

    override fun create(values: List<Any?>) = DeliveryAddressDetails(
        values[0] as ValidatableField,
        values[1] as ValidatableField,
        values[2] as ValidatableField,
        values[3] as ValidatableField
    )
}
