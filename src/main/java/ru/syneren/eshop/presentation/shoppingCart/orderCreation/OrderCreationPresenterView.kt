package ru.syneren.eshop.presentation.shoppingCart.orderCreation

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.OrderCreationBlock

/**
 * What the order creation screen shows: the form's blocks and the state they show, the progress of
 * sending the order, and the loading of the shops to pick it up from.
 */
interface OrderCreationPresenterView {
    fun setSelected(selected: OrderBlocksState?)

    fun getSelected(): OrderBlocksState?

    fun setProgressVisible(visible: Boolean)

    fun isProgressVisible(): Boolean

    fun setBlocks(blocks: List<OrderCreationBlock>)

    fun getBlocks(): List<OrderCreationBlock>

    fun setLoading(loading: Boolean)

    fun isLoading(): Boolean
}
