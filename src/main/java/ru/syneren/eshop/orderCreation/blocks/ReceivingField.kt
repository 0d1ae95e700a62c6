/*
 * Serializable entry pairing a delivery type with its title, defaulting to DeliveryType.UNDEFINED
 * and an empty title. SerialName fixes the encoded type name regardless of the Kotlin class name.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.domain.entity.DeliveryType

@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.ReceivingTypes.Field")
data class ReceivingField(
    val type: DeliveryType = DeliveryType.UNDEFINED,
    val title: String = ""
) {
    /**
     * Prints under the short name Field rather than ReceivingField.
     */
    override fun toString(): String = "Field(type=$type, title=$title)"
}
