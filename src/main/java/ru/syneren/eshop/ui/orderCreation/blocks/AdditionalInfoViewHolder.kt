/*
 * Binds the order comment: the block gives the field's placeholder, the state its text and
 * validity, edits go to onCommentChange, and leaving the field reports the comment property.
 */
package ru.syneren.eshop.ui.orderCreation.blocks

import android.view.View
import kotlin.reflect.KProperty
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.orderCreation.blocks.AdditionalInfo
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.BaseBlockViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.HolderDependencies

/**
 * The comment on the order.
 */
class AdditionalInfoViewHolder(
    dependencies: HolderDependencies,
    onCommentChange: (String) -> Unit,
    onFieldUsed: (KProperty<*>) -> Unit
) : BaseBlockViewHolder<AdditionalInfo>(R.layout.shopping_cart_order_creation_block_additional_info, dependencies) {
    /**
     * Made once per holder; each bind points it at the state being shown.
     */
    private val comment = BlockTextField(itemView.findViewById(ViewIds.commentLayout), onCommentChange, onFieldUsed)

    override fun bind(block: AdditionalInfo, state: OrderBlocksState) {
        super.bind(block, state)
        comment.bind(block.comment, state::comment, state)
    }

    /**
     * Views are looked up in this item's view.
     */
    override fun findView(id: Int): View? = itemView.findViewById(id)
}
