/*
 * Shows the ways of receiving the order as a vertical list inside this block. One ReceivingAdapter
 * per holder sends clicks to onTypeClick, and each bind hands it the block's fields and the type
 * chosen in the state.
 */
package ru.syneren.eshop.ui.orderCreation.blocks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.domain.entity.DeliveryType
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.ReceivingTypes
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.BaseBlockViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.HolderDependencies
import ru.syneren.eshop.ui.orderproperties.ReceivingAdapter

/**
 * The ways to receive the order (courier delivery, pickup), the chosen one marked.
 */
class ReceivingTypesViewHolder(dependencies: HolderDependencies, onTypeClick: (DeliveryType) -> Unit) :
    BaseBlockViewHolder<ReceivingTypes>(R.layout.shopping_cart_order_creation_block_receiving_types, dependencies) {
    /**
     * Kept as a field so that bind feeds the same adapter the list was set up with.
     */
    private val adapter = ReceivingAdapter(onTypeClick)

    init {
        itemView.findViewById<RecyclerView>(ViewIds.receivingTypesView).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified name is needed because, inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@ReceivingTypesViewHolder.adapter
        }
    }

    override fun bind(block: ReceivingTypes, state: OrderBlocksState) {
        super.bind(block, state)
        adapter.setFields(block.fields, state.receivingType)
    }

    override fun findView(id: Int): View? = itemView.findViewById(id)
}
