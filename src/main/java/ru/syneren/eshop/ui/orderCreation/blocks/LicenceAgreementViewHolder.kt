/*
 * Shows the agreement's checkbox and link text. The tick comes from isAccepted on each bind, not
 * from the block, and a user click reports the new tick through onAcceptedChange.
 */
package ru.syneren.eshop.ui.orderCreation.blocks

import android.content.Intent
import android.net.Uri
import android.widget.CheckBox
import android.widget.TextView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.orderCreation.blocks.LicenceAgreement
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.BaseViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.HolderDependencies

/**
 * The licence agreement to accept before ordering; its link opens the agreement.
 */
class LicenceAgreementViewHolder(
    dependencies: HolderDependencies,
    private val isAccepted: () -> Boolean,
    onAcceptedChange: (Boolean) -> Unit
) : BaseViewHolder<LicenceAgreement>(R.layout.shopping_cart_order_creation_block_licence, dependencies) {
    private val approveView = itemView.findViewById<CheckBox>(ViewIds.cart_order_license_approve)
    private val linkView = itemView.findViewById<TextView>(ViewIds.cart_order_license_text)

    init {
        // A CheckBox flips isChecked before its click listener runs, so this reports the state
        // after the click. Setting isChecked in bind fires no click, so binding reports nothing
        // back.
        approveView.setOnClickListener { onAcceptedChange(approveView.isChecked) }
    }

    override fun bind(block: LicenceAgreement, state: OrderBlocksState) {
        super.bind(block, state)
        approveView.text = block.text
        approveView.isChecked = isAccepted()
        linkView.text = block.link.text
        // The listener is set on every bind, so the link opens the URL of the block now shown.
        linkView.setOnClickListener {
            it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(block.link.url)))
        }
    }
}
