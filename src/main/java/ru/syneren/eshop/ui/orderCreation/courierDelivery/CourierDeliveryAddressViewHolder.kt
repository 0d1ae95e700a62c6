/*
 * Binds the courier delivery address block of order creation: a city selector, a street address
 * field and, only when the block has a deliveryAddress part, apartment, intercom, entrance and
 * floor fields. bind runs the base chain first (title, description, callback) and then fills each
 * field from OrderBlocksState. Each field uses a property reference over that state, both to read
 * its value and to ask the state whether it is valid. bindAddressField is the one routine for
 * every text field, and findView caches the lookups all of this needs.
 */
package ru.syneren.eshop.ui.orderCreation.courierDelivery

import android.text.TextWatcher
import android.view.View
import androidx.annotation.IdRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.orderCreation.blocks.CourierDeliveryBlock
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.ValidatableField
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.BaseBlockViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.HolderDependencies
import ru.syneren.eshop.ui.checkout.orderCreation.utils.setError
import ru.syneren.eshop.ui.shoppingCart.orderCreation.views.OrderSelectorView
import ru.syneren.eshop.ui.utils.TextInputLayoutWithUnderline
import ru.syneren.eshop.ui.utils.extensions.setTextAndSaveCursor

/**
 * Each of the five String callbacks is wired to exactly one edit field in bind, and
 * onValidatableFieldUsed takes a property reference rather than a value.
 */
class CourierDeliveryAddressViewHolder(
    dependencies: HolderDependencies,
    val onSelectCityClick: () -> Unit,
    private val onDeliveryAddressChange: (String) -> Unit,
    private val onApartmentChange: (String) -> Unit,
    private val onIntercomNumberChange: (String) -> Unit,
    private val onEntranceChange: (String) -> Unit,
    private val onFloorChange: (String) -> Unit,
    val onValidatableFieldUsed: (KProperty<*>) -> Unit
) : BaseBlockViewHolder<CourierDeliveryBlock>(
    R.layout.shopping_cart_order_creation_block_courier_delivery_address,
    dependencies
) {
    /**
     * Null until the first findView call, then keyed by view id. It is kept for the holder's whole
     * life, which works because a RecyclerView holder keeps the same itemView across binds.
     */
    private var findViewCache: HashMap<Int, View?>? = null

    /**
     * A holder can be rebound with new state many times, so every step here overwrites what the
     * last bind set. super.bind runs first, so callback.onBlockBound fires before any field below
     * is filled.
     */
    override fun bind(block: CourierDeliveryBlock, state: OrderBlocksState) {
        super.bind(block, state)

        (findView(ViewIds.cityView) as OrderSelectorView).apply {
            setPlaceholder(block.city.placeholder)
            setText(state.selectedDeliveryCity?.name)
            setError(!state.isFieldValid(CityValidityProperty(state)))
            // A view holds a single click listener, so the new listener object replaces the
            // previous one.
            setOnClickListener(SelectCityClickListener(this@CourierDeliveryAddressViewHolder))
        }

        val addressField = block.address

        val deliveryAddressProperty = DeliveryAddressProperty(state)

        bindAddressField(
            state,
            deliveryAddressProperty,
            addressField,
            findView(ViewIds.addressLayout) as TextInputLayoutWithUnderline,
            findView(ViewIds.addressEdit) as TextInputEditText,
            onDeliveryAddressChange
        )

        // The four detail fields are bound only when deliveryAddress is present. Otherwise their
        // views keep whatever an earlier bind left and are hidden below.
        block.deliveryAddress?.let {
            bindAddressField(
                state,
                ApartmentProperty(state),
                it.apartment,
                findView(ViewIds.apartmentLayout) as TextInputLayoutWithUnderline,
                findView(ViewIds.apartmentEdit) as TextInputEditText,
                onApartmentChange
            )

            bindAddressField(
                state,
                IntercomNumberProperty(state),
                it.intercomNumber,
                findView(ViewIds.intercomNumberLayout) as TextInputLayoutWithUnderline,
                findView(ViewIds.intercomNumberEdit) as TextInputEditText,
                onIntercomNumberChange
            )

            bindAddressField(
                state,
                EntranceProperty(state),
                it.entrance,
                findView(ViewIds.entranceLayout) as TextInputLayoutWithUnderline,
                findView(ViewIds.entranceEdit) as TextInputEditText,
                onEntranceChange
            )

            bindAddressField(
                state,
                FloorProperty(state),
                it.floor,
                findView(ViewIds.floorLayout) as TextInputLayoutWithUnderline,
                findView(ViewIds.floorEdit) as TextInputEditText,
                onFloorChange
            )
        }

        (findView(ViewIds.apartmentLayout) as TextInputLayoutWithUnderline).visibility =
            if (block.deliveryAddress != null) View.VISIBLE else View.GONE
        (findView(ViewIds.intercomNumberLayout) as TextInputLayoutWithUnderline).visibility =
            if (block.deliveryAddress != null) View.VISIBLE else View.GONE
        (findView(ViewIds.entranceLayout) as TextInputLayoutWithUnderline).visibility =
            if (block.deliveryAddress != null) View.VISIBLE else View.GONE
        (findView(ViewIds.floorLayout) as TextInputLayoutWithUnderline).visibility =
            if (block.deliveryAddress != null) View.VISIBLE else View.GONE
    }

    /**
     * Puts the placeholder into the layout hint, writes property.get() into the edit while keeping
     * the cursor, and flags an error when the state reports the property invalid. It then swaps
     * the listeners. For example, for the floor field, property is FloorProperty(state), field is
     * deliveryAddress.floor and the watcher is built from onFloorChange.
     */
    private fun bindAddressField(
        state: OrderBlocksState,
        property: KProperty0<String>,
        field: ValidatableField,
        layout: TextInputLayout,
        text: TextInputEditText,
        onChange: (String) -> Unit
    ) {
        with(layout) {
            hint = field.placeholder
            text.setTextAndSaveCursor(property.get())
            setError(!state.isFieldValid(property))

            text.apply {
                // One watcher per field: the one an earlier bind added goes first.
                (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                // The tag is how the next bind finds this watcher, so nothing else may store into
                // this edit's tag.
                tag = AddressTextWatcher(onChange).also { addTextChangedListener(it) }

                // The focus listener is a single slot, so assigning it replaces the earlier one
                // without removal.
                onFocusChangeListener = FocusChangeListener(this@CourierDeliveryAddressViewHolder, property)
            }
        }
    }

    // Looks views up in the container once and caches them by id
    override fun findView(@IdRes id: Int): View? {
        if (findViewCache == null) {
            findViewCache = HashMap()
        }
        // A cached null counts as a miss, so an id that was not found is looked up again on the
        // next call.
        var view = findViewCache!![id]
        if (view == null) {
            val container: View? = containerView
            if (container == null) {
                return null
            }
            view = container.findViewById<View>(id)
            findViewCache!![id] = view
        }
        return view
    }
}
