package ru.syneren.eshop.ui.utils

import android.content.Context
import app.model.Measure

/**
 * This amount with its measure's label, e.g. "2 шт".
 */
fun Float.formatDistance(measure: Measure, context: Context): String = formatDistance(this, measure, context)
