package ru.syneren.eshop.orderCreation.blocks

/**
 * Single shared placeholder block with zero weight and no divider after it.
 */
object EmptyBlock: OrderCreationBlock() {
    override val weight: Int = 0

    override val dividerAfter: Boolean = false
}
