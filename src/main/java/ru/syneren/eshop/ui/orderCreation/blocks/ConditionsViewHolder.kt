/*
 * Binds one conditions block, for delivery or pickup, against the order state: the state's
 * receiving type picks which chosen date and time show, each with its placeholder and error mark.
 * Day and time taps open selectors through the fragment's callbacks, and the receiver check and
 * its three text fields show only when the block offers another receiver.
 */
package ru.syneren.eshop.ui.orderCreation.blocks

import android.view.View
import android.widget.CompoundButton
import kotlin.reflect.KProperty
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.orderCreation.blocks.DeliveryConditionsInfo
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.TitledBlock
import ru.syneren.eshop.ui.checkout.orderCreation.utils.setError
import ru.syneren.eshop.ui.orderCreation.ReceivingTimeFormat
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.BaseBlockViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.HolderDependencies
import ru.syneren.eshop.ui.shoppingCart.orderCreation.views.OrderSelectorView

/**
 * The day and time to receive the order by courier or at the shop, and, where the block offers it,
 * another person who receives it, with their contacts. The time is chosen for a day, not for a
 * custom date.
 */
class ConditionsViewHolder(
    dependencies: HolderDependencies,
    onSelectDayClick: () -> Unit,
    onSelectTimeClick: () -> Unit,
    onReceiverChecked: (Boolean) -> Unit,
    onReceiverNameChange: (String) -> Unit,
    onReceiverPhoneChange: (String) -> Unit,
    onReceiverEmailChange: (String) -> Unit,
    onFieldUsed: (KProperty<*>) -> Unit
) : BaseBlockViewHolder<TitledBlock>(R.layout.shopping_cart_order_creation_block_conditions, dependencies) {
    private val dayView = itemView.findViewById<OrderSelectorView>(R.id.dayView)
    private val timeView = itemView.findViewById<OrderSelectorView>(ViewIds.timeView)
    private val receiverCheck = itemView.findViewById<CompoundButton>(ViewIds.receivingByAnotherPersonCheck)
    private val receiverLayout = itemView.findViewById<View>(ViewIds.receivingByAnotherPersonLayout)
    /**
     * Made once per holder and pointed at the state's receiver properties on each bind.
     */
    private val receiverName = BlockTextField(itemView.findViewById(ViewIds.nameLayout), onReceiverNameChange, onFieldUsed)
    private val receiverPhone = BlockTextField(itemView.findViewById(ViewIds.phoneLayout), onReceiverPhoneChange, onFieldUsed)
    private val receiverEmail = BlockTextField(itemView.findViewById(ViewIds.emailLayout), onReceiverEmailChange, onFieldUsed)

    init {
        dayView.setOnClickListener { onSelectDayClick() }
        timeView.setOnClickListener { onSelectTimeClick() }
        // A click listener rather than a checked-change one, so setting isChecked in bind is not
        // reported back as a choice.
        receiverCheck.setOnClickListener { onReceiverChecked(receiverCheck.isChecked) }
    }

    override fun bind(block: TitledBlock, state: OrderBlocksState) {
        super.bind(block, state)
        // The block must be a DeliveryConditionsInfo, or the cast throws.
        val conditions = block as DeliveryConditionsInfo
        val type = state.receivingType

        dayView.setPlaceholder(conditions.day.placeholder)
        // With no chosen date the text is null, and the placeholder shows instead.
        dayView.text = state.getSelectedDate(type)?.let(ReceivingTimeFormat::formatDate)
        dayView.setError(!state.isDateValid(type))
        // The time row stays hidden until a date is chosen for this receiving type.
        timeView.visibility = if (state.isDateSelected(type)) View.VISIBLE else View.GONE
        timeView.setPlaceholder(conditions.time.placeholder)
        timeView.text = state.getSelectedTime(type)?.let(ReceivingTimeFormat::formatTime)
        timeView.setError(!state.isTimeValid(type))

        val receiver = conditions.receiver
        receiverCheck.visibility = if (receiver != null) View.VISIBLE else View.GONE
        receiverCheck.text = receiver?.title
        receiverCheck.isChecked = state.isReceivingByAnotherPerson()
        // The receiver fields show only when the block offers a receiver and the state says
        // another person receives the order.
        receiverLayout.visibility = if (receiver != null && state.isReceivingByAnotherPerson()) View.VISIBLE else View.GONE
        // Without a receiver the fields are not bound and keep their last binding.
        if (receiver != null) {
            receiverName.bind(receiver.name, state::receiverName, state)
            receiverPhone.bind(receiver.phone, state::receiverPhone, state)
            receiverEmail.bind(receiver.email, state::receiverEmail, state)
        }
    }

    /**
     * Views are looked up in this item's view.
     */
    override fun findView(id: Int): View? = itemView.findViewById(id)
}
