package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * City and address of a courier delivery; the detail fields show only when deliveryAddress is set.
 */
@Serializable(with = CourierDeliveryBlockSerializer::class)
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.CourierDeliveryAddress")
data class CourierDeliveryBlock(
    override val title: String = "",
    override val description: String = "",
    val city: SimpleField = SimpleField(),
    val address: ValidatableField = ValidatableField(),
    val deliveryAddress: DeliveryAddressDetails? = null,
    override val dividerAfter: Boolean = false,
    override val weight: Int = 0
) : TitledBlock()
