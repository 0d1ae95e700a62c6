/*
 * Root of the block holders. The constructor inflates the given layout into the parent from
 * HolderDependencies without attaching it, since RecyclerView attaches item views itself.
 * containerView exposes that itemView, and bind reports each bound block and state to the shared
 * callback.
 */
package ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.OrderCreationBlock

abstract class BaseViewHolder<TBlock : OrderCreationBlock>(
    @LayoutRes layoutRes: Int,
    private val dependencies: HolderDependencies
) : RecyclerView.ViewHolder(
    LayoutInflater.from(dependencies.parentView.context).inflate(layoutRes, dependencies.parentView, false)
), LayoutContainer {

    override val containerView: View
        get() = itemView

    open fun bind(block: TBlock, state: OrderBlocksState) {
        dependencies.callback.onBlockBound(block, state)
    }
}
