package ru.syneren.eshop.ui.checkout.orderCreation.blocks.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.syneren.eshop.orderCreation.blocks.OrderCreationBlock
import ru.syneren.eshop.ui.checkout.orderCreation.blocks.adapter.state.OrderCreationStateHolder
import ru.syneren.eshop.ui.checkout.receiving.OrderCreationCallback
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.BaseViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.HolderDependencies

/**
 * The order form's blocks, each bound to the state in [stateHolder]; none shows before there is a
 * state. [createHolder] makes the holder for a kind of block. A block keeps its holder while the
 * form changes, so a field being typed in keeps its focus.
 */
class OrderCreationBlocksAdapter(
    private val stateHolder: OrderCreationStateHolder,
    private val callback: OrderCreationCallback,
    private val createHolder: (HolderDependencies, OrderCreationBlock) -> BaseViewHolder<*>
) : RecyclerView.Adapter<BaseViewHolder<*>>() {
    var blocks: List<OrderCreationBlock> = emptyList()
        private set
    private val kinds = mutableListOf<Class<*>>()

    init {
        setHasStableIds(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setBlocks(blocks: List<OrderCreationBlock>) {
        this.blocks = blocks
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (stateHolder.state != null) blocks.size else 0

    override fun getItemId(position: Int): Long = getItemViewType(position).toLong()

    override fun getItemViewType(position: Int): Int {
        val kind = blocks[position].javaClass
        if (kind !in kinds) kinds += kind
        return kinds.indexOf(kind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        createHolder(HolderDependencies(parent, stateHolder, callback), blocks.first { it.javaClass == kinds[viewType] })

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        (holder as BaseViewHolder<OrderCreationBlock>).bind(blocks[position], stateHolder.state!!)
    }
}
