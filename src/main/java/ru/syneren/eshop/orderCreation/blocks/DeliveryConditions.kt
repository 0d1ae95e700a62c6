/*
 * Serializable data for a titled order-creation block covering the delivery day, the delivery time
 * and receipt of the order by another person.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded data identifies this type by this string, so changing it stops data written under the
 * old name from decoding as this class.
 */
@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.DeliveryConditions")
data class DeliveryConditions(
    override val title: String = "",
    override val description: String = "",
    override val receivingByAnotherPerson: ReceivingByAnotherPersonInfo? = null,
    override val day: SimpleField = SimpleField(),
    override val time: SimpleField = SimpleField(),
    override val dividerAfter: Boolean = false,
    override val weight: Int = 0
) : TitledBlock(), DeliveryConditionsInfo
