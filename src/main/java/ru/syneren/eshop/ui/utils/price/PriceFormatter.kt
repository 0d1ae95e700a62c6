/*
 * Formats prices for display. formatPrice builds a spannable from the rouble amount, a per-measure
 * suffix for anything not sold by the piece, and an old price struck through; formatRoubles
 * renders each single amount.
 */
package ru.syneren.eshop.ui.utils.price

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import app.model.Measure
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ui.MeasureLabels

/**
 * The price in roubles, e.g. "29 990 ₽", per measure unless sold by the piece; an old price
 * follows struck through.
 */
fun Float.formatPrice(oldPrice: Float?, measure: Measure, context: Context): CharSequence {
    val price = SpannableStringBuilder(formatRoubles(this, context))
    if (measure != Measure.U) {
        price.append("/").append(MeasureLabels.unitLabel(measure, context, 1F))
    }
    if (oldPrice != null) {
        // start skips the space, so the strike covers only the old amount. If the text so far is
        // 10 characters long, start is 11, just past the space.
        val start = price.length + 1
        price.append(" ").append(formatRoubles(oldPrice, context))
        price.setSpan(StrikethroughSpan(), start, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return price
}

private fun formatRoubles(value: Float, context: Context): String {
    // With these symbols and the pattern below, 29990.5 becomes "29 990,5", and 1000 becomes "1
    // 000" with the zero fraction dropped.
    val symbols = DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator = ','
    }
    return context.getString(R.string.catalog_details_price, DecimalFormat("#,##0.##", symbols).format(value))
}
