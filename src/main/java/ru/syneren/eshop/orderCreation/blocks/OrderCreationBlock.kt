/*
 * Sealed base for order-form blocks, each supplying weight and divider flag.
 */
package ru.syneren.eshop.orderCreation.blocks

sealed class OrderCreationBlock {
    abstract val weight: Int
    abstract val dividerAfter: Boolean
}
