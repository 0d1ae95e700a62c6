/*
 * Serializable holder for placeholder text, empty by default; unlike the blocks, it does not
 * extend OrderCreationBlock.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.SimpleField")
data class SimpleField(
    val placeholder: String = ""
) {
    companion object {
    }
}
