/*
 * Base for blocks that have a title. bind runs the parent bind, which notifies the callback, then
 * sets the title text. The description view is shown only when the description is non-empty.
 * Subclasses supply findView, and their layout must contain both views or the casts fail.
 */
package ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.TitledBlock

abstract class BaseBlockViewHolder<TBlock : TitledBlock>(
    @LayoutRes layoutRes: Int,
    dependencies: HolderDependencies
) : BaseViewHolder<TBlock>(layoutRes, dependencies) {

    private var titleVisible = true

    override fun bind(block: TBlock, state: OrderBlocksState) {
        super.bind(block, state)

        (findView(ViewIds.titleView) as TextView).text = block.title
        (findView(ViewIds.descriptionView) as TextView).visibility =
            if (block.description.isNotEmpty()) View.VISIBLE else View.GONE
        (findView(ViewIds.descriptionView) as TextView).text = block.description
    }

    abstract fun findView(@IdRes id: Int): View?
}
