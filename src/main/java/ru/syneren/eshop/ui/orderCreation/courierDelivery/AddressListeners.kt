package ru.syneren.eshop.ui.orderCreation.courierDelivery

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlin.reflect.KProperty

/**
 * Reports each edit of a field's text.
 */
internal class AddressTextWatcher(private val onChange: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onChange(s?.toString().orEmpty())
    }
}

/**
 * A field the user leaves has been used, and from then on shows its validation error.
 */
internal class FocusChangeListener(
    private val holder: CourierDeliveryAddressViewHolder,
    private val property: KProperty<*>
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) holder.onValidatableFieldUsed(property)
    }
}

/**
 * Opens the choice of the delivery city.
 */
internal class SelectCityClickListener(private val holder: CourierDeliveryAddressViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onSelectCityClick()
    }
}
