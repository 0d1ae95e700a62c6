/*
 * Serializable data for a titled order-creation block in which a city and a shop are chosen for
 * pickup.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input that lacks any of them still decodes.
 */
@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.PickupAddress")
data class PickupAddress(
    override val title: String = "",
    override val description: String = "",
    val city: SimpleField = SimpleField(),
    val shop: SimpleField = SimpleField(),
    override val dividerAfter: Boolean = false,
    override val weight: Int = 0
) : TitledBlock()
