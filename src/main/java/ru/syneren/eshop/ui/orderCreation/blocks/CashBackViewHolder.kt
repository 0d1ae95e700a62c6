/*
 * Shows the block's text with the cashback sum, and hides the whole item when the state has no
 * cashback.
 */
package ru.syneren.eshop.ui.orderCreation.blocks

import android.view.View
import android.widget.TextView
import java.text.DecimalFormat
import ru.eshop.sonycentre.R
import ru.syneren.eshop.orderCreation.blocks.CashBack
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.BaseViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.HolderDependencies

/**
 * The sum that comes back to the buyer once the order is done.
 */
class CashBackViewHolder(dependencies: HolderDependencies) :
    BaseViewHolder<CashBack>(R.layout.shopping_cart_order_creation_block_cash_back, dependencies) {

    override fun bind(block: CashBack, state: OrderBlocksState) {
        super.bind(block, state)
        itemView.visibility = if (state.cashBack != null) View.VISIBLE else View.GONE
        (itemView as TextView).text = state.cashBack?.let {
            // The item view itself must be a TextView. "#.##" prints at most two decimals and no
            // trailing zeros, so 150.0 reads "150" and 99.5 reads "99.5", with the locale's
            // decimal separator.
            itemView.context.getString(R.string.orderCreation_cashBack, block.text, DecimalFormat("#.##").format(it))
        }
    }
}
