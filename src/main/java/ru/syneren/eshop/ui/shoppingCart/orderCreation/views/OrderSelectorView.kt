package ru.syneren.eshop.ui.shoppingCart.orderCreation.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A choice of the order form (city, shop, date, time): the chosen value, or its placeholder until
 * one is chosen; a click opens the list to choose from.
 */
class OrderSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setPlaceholder(placeholder: String) {
        hint = placeholder
    }
}
