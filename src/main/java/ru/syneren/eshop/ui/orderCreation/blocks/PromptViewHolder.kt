/*
 * Shows the block's text in a single text view.
 */
package ru.syneren.eshop.ui.orderCreation.blocks

import android.widget.TextView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.Prompt
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.BaseViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.HolderDependencies

/**
 * A note on the chosen way of receiving the order.
 */
class PromptViewHolder(dependencies: HolderDependencies) :
    BaseViewHolder<Prompt>(R.layout.shopping_cart_order_creation_block_prompt, dependencies) {

    /**
     * The whole item view is cast to TextView, so the layout's root must itself be a TextView; any
     * other root throws ClassCastException.
     */
    override fun bind(block: Prompt, state: OrderBlocksState) {
        super.bind(block, state)
        (itemView as TextView).text = block.text
    }
}
