package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Day and time of a pickup, and who receives it. Defaults let absent fields decode.
 */
@Serializable(with = PickupConditionsSerializer::class)
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.PickupConditions")
data class PickupConditions(
    override val title: String = "",
    override val description: String = "",
    override val receivingByAnotherPerson: ReceivingByAnotherPersonInfo? = null,
    override val day: SimpleField = SimpleField(),
    override val time: SimpleField = SimpleField(),
    override val dividerAfter: Boolean = false,
    override val weight: Int = 0
) : TitledBlock(), DeliveryConditionsInfo
