/*
 * Builds the card in code as a vertical stack of three text views, which setOrder fills from one
 * order.
 */
package ru.syneren.eshop.ui.shoppingCart.orderCreation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import java.text.DecimalFormat
import ru.eshop.sonycentre.R
import ru.syneren.eshop.domain.entity.OrderWithRelations

/**
 * An order's card: its number, status and total.
 */
class OrderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * setTextSize with a plain number takes its value in sp.
     */
    val numberText = TextView(context).apply { textSize = 18F }
    val statusText = TextView(context)
    val totalText = TextView(context)

    init {
        orientation = VERTICAL
        setPadding(16, 16, 16, 16)
        setBackgroundColor(0xFFE3F2FD.toInt())
        addView(numberText)
        addView(statusText)
        addView(totalText)
    }

    fun setOrder(order: OrderWithRelations) {
        numberText.text = context.getString(R.string.shoppingCart_recentOrder, order.number.orEmpty())
        // The status's ordinal indexes the string array, so the array needs one entry per status
        // in declaration order. A null status leaves this line empty.
        statusText.text = order.status?.let { context.resources.getStringArray(R.array.shoppingCart_orderStatuses)[it.ordinal] }
        // The pattern shows at most two decimals and drops trailing zeros: 1250.0 becomes 1250,
        // and 99.9 stays 99.9.
        totalText.text = context.getString(R.string.shoppingCart_recentOrderTotal, DecimalFormat("##.##").format(order.totalAmount))
    }
}
