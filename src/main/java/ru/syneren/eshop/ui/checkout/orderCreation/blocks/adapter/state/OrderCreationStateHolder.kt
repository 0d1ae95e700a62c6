package ru.syneren.eshop.ui.checkout.orderCreation.blocks.adapter.state

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

/**
 * The state of the order form that the blocks are bound to; it is the last one the presenter
 * selected.
 */
class OrderCreationStateHolder {
    var state: OrderBlocksState? = null
        private set

    fun setSelected(state: OrderBlocksState) {
        this.state = state
    }
}
