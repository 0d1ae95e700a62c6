package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The switch title and fields shown when another person receives the order.
 */
@Serializable(with = ReceivingByAnotherPersonInfoSerializer::class)
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.ReceivingByAnotherPersonInfo")
data class ReceivingByAnotherPersonInfo(
    val title: String = "",
    val name: ValidatableField = ValidatableField(),
    val phone: ValidatableField = ValidatableField(),
    val email: ValidatableField = ValidatableField()
)
