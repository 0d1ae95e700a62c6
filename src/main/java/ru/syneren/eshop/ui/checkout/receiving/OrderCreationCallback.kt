package ru.syneren.eshop.ui.checkout.receiving

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.OrderCreationBlock

/**
 * What the order form's blocks tell the screen: each block bound to a state; and whether two states
 * agree on the given fields.
 */
interface OrderCreationCallback {
    fun onBlockBound(block: OrderCreationBlock, state: OrderBlocksState)

    fun compareProperties(
        first: OrderBlocksState,
        second: OrderBlocksState,
        vararg properties: (OrderBlocksState) -> Any?
    ): Boolean
}
