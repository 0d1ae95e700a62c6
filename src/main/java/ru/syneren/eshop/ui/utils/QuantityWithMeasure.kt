/*
 * Formats a quantity as the number, a space and its unit label, with up to three decimals, so 2.5
 * gives "2.5" and 3.0 gives "3".
 */
package ru.syneren.eshop.ui.utils

import android.content.Context
import app.model.Measure
import java.text.DecimalFormat
import ru.syneren.eshop.ui.MeasureLabels

fun formatQuantity(quantity: Float, measure: Measure, context: Context): String {
    val formattedMeasure = MeasureLabels.unitLabel(measure, context, quantity)
    val formattedQuantity = DecimalFormat("#0.###").format(quantity)

    return "$formattedQuantity $formattedMeasure"
}
