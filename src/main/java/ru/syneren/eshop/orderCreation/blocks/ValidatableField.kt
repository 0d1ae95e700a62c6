package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property placeholder - подсказка отображаемая в хинте и сообщении валидации
 * @property isRequired - определяет, является ли заполнение поля обязательным или опциональным
 *
 */
@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.ValidatableField")
data class ValidatableField(
    val placeholder: String = "",
    val isRequired: Boolean = false
)
