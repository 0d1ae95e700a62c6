package ru.syneren.eshop.ui.catalog.details.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ru.eshop.sonycentre.R

/**
 * The add-to-cart button: while the product is not in the cart, a "to cart" button; then a
 * counter with decrease and increase buttons.
 */
class AddToCartButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val pushcartButton = Button(context).apply { setText(R.string.catalog_details_add_to_cart) }
    val decreaseButton = Button(context).apply { text = "−" }
    val counterText = TextView(context).apply { gravity = Gravity.CENTER }
    val increaseButton = Button(context).apply { text = "+" }

    init {
        gravity = Gravity.CENTER
        addView(pushcartButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F))
        addView(decreaseButton)
        addView(counterText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F))
        addView(increaseButton)
        setCounter(false)
    }

    /**
     * Shows the counter with [text] in place of the "to cart" button, or the button back.
     */
    fun setCounter(isShown: Boolean, text: String? = null) {
        pushcartButton.visibility = if (isShown) View.GONE else View.VISIBLE
        listOf(decreaseButton, counterText, increaseButton).forEach {
            it.visibility = if (isShown) View.VISIBLE else View.GONE
        }
        counterText.text = text
    }

    fun setOnPushcartButtonClickListener(listener: () -> Unit) {
        pushcartButton.setOnClickListener { listener() }
    }

    fun setOnIncreaseButtonClickListener(listener: () -> Unit) {
        increaseButton.setOnClickListener { listener() }
    }

    fun setOnDecreaseButtonClickListener(listener: () -> Unit) {
        decreaseButton.setOnClickListener { listener() }
    }
}
