package ru.syneren.eshop.ui.checkout.orderCreation.utils

import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

/**
 * A field that fails validation shows its hint, the field's placeholder, as the error.
 */
fun TextInputLayout.setError(isError: Boolean) {
    error = if (isError) hint else null
}

fun TextView.setError(isError: Boolean) {
    error = if (isError) hint else null
}
