/*
 * Serializable text block for order creation; missing keys decode to empty text, no divider and
 * weight 0.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Prompt")
data class Prompt(
    val text: String = "",
    override val dividerAfter: Boolean = false,
    override val weight: Int = 0
) : OrderCreationBlock() {
    companion object {
    }
}
