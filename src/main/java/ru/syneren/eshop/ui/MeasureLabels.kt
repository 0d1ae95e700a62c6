/*
 * Maps each Measure to its string resource and reads the label from the given context.
 */
package ru.syneren.eshop.ui

import android.content.Context
import app.model.Measure
import ru.eshop.sonycentre.R

/**
 * The short labels of measures, e.g. "шт" for pieces.
 */
object MeasureLabels {
    /**
     * value is not used, so the label is the same for any quantity. The when has no else branch,
     * so it must cover every Measure constant.
     */
    fun unitLabel(measure: Measure, context: Context, value: Float): String = context.getString(
        when (measure) {
            Measure.U -> R.string.measure_u
            Measure.KG -> R.string.measure_kg
            Measure.GM -> R.string.measure_gm
            Measure.LIT -> R.string.measure_lit
            Measure.MLIT -> R.string.measure_mlit
            Measure.SEC -> R.string.measure_sec
            Measure.DAY -> R.string.measure_day
            Measure.HOUR -> R.string.measure_hour
        }
    )
}
