package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The detail fields of a courier delivery address.
 */
@Serializable(with = DeliveryAddressDetailsSerializer::class)
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.CourierDeliveryAddress.Details")
data class DeliveryAddressDetails(
    val apartment: ValidatableField = ValidatableField(),
    val intercomNumber: ValidatableField = ValidatableField(),
    val entrance: ValidatableField = ValidatableField(),
    val floor: ValidatableField = ValidatableField()
)
