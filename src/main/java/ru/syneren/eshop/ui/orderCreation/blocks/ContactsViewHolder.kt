/*
 * Shows the buyer's contact details as three text fields, each tied to its own layout inside the
 * item view. Edits leave through the per-field change callbacks, and a used field is reported
 * through onFieldUsed. Each bind refills all three fields from the block and the shared order
 * state.
 */
package ru.syneren.eshop.ui.orderCreation.blocks

import android.view.View
import kotlin.reflect.KProperty
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.orderCreation.blocks.Contacts
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.BaseBlockViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.HolderDependencies

/**
 * The buyer's name, phone and email.
 */
class ContactsViewHolder(
    dependencies: HolderDependencies,
    onNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onFieldUsed: (KProperty<*>) -> Unit
) : BaseBlockViewHolder<Contacts>(R.layout.shopping_cart_order_creation_block_contacts, dependencies) {
    /**
     * Each BlockTextField is built once, with a layout found once, so bind never looks these views
     * up again.
     */
    private val name = BlockTextField(itemView.findViewById(ViewIds.nameLayout), onNameChange, onFieldUsed)
    private val phone = BlockTextField(itemView.findViewById(ViewIds.phoneLayout), onPhoneChange, onFieldUsed)
    private val email = BlockTextField(itemView.findViewById(ViewIds.emailLayout), onEmailChange, onFieldUsed)

    override fun bind(block: Contacts, state: OrderBlocksState) {
        super.bind(block, state)
        // Each field gets the block's settings for it and a reference to the state value it edits.
        name.bind(block.name, state::userName, state)
        phone.bind(block.phone, state::userPhone, state)
        email.bind(block.email, state::userEmail, state)
    }

    override fun findView(id: Int): View? = itemView.findViewById(id)
}
