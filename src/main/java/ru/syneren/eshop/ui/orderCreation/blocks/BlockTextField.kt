package ru.syneren.eshop.ui.orderCreation.blocks

import com.google.android.material.textfield.TextInputLayout
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.ValidatableField
import ru.syneren.eshop.ui.checkout.orderCreation.utils.setError
import ru.syneren.eshop.ui.orderCreation.courierDelivery.AddressTextWatcher
import ru.syneren.eshop.ui.utils.extensions.setTextAndSaveCursor

/**
 * One text field of a block, as the courier address holder binds its own: the field's value and
 * validation error in each state; edits are reported, and so is leaving the field, after which it
 * shows its error.
 */
internal class BlockTextField(
    private val layout: TextInputLayout,
    onChange: (String) -> Unit,
    onUsed: (KProperty<*>) -> Unit
) {
    private val edit = layout.editText!!
    private var property: KProperty0<String>? = null

    init {
        edit.addTextChangedListener(AddressTextWatcher(onChange))
        edit.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) property?.let(onUsed) }
    }

    fun bind(field: ValidatableField, property: KProperty0<String>, state: OrderBlocksState) {
        this.property = property
        layout.hint = field.placeholder
        edit.setTextAndSaveCursor(property.get())
        layout.setError(!state.isFieldValid(property))
    }
}
