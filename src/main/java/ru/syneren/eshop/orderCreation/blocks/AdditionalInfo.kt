package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The order comment field. Defaults let absent fields decode.
 */
@Serializable(with = AdditionalInfoSerializer::class)
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.AdditionalInfo")
data class AdditionalInfo(
    override val title: String = "",
    override val description: String = "",
    val comment: ValidatableField = ValidatableField(),
    override val dividerAfter: Boolean = false,
    override val weight: Int = 0
) : TitledBlock()
