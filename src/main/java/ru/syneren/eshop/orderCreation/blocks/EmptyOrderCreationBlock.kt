/*
 * Stateless block placeholder with zero weight and no divider after it.
 */
package ru.syneren.eshop.orderCreation.blocks

object EmptyOrderCreationBlock : OrderCreationBlock() {
    override val weight: Int = 0
    override val dividerAfter: Boolean = false

}
