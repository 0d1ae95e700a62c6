/*
 * Sealed base for order-creation blocks that carry a title and a description.
 */
package ru.syneren.eshop.orderCreation.blocks

sealed class TitledBlock : OrderCreationBlock() {
    abstract val title: String
    abstract val description: String
}
