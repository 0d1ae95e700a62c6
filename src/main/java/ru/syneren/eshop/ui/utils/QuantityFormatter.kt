package ru.syneren.eshop.ui.utils

import android.content.Context
import app.model.Measure

/**
 * This amount with its measure's label, e.g. "2 шт".
 */
fun Float.formatQuantity(measure: Measure, context: Context): String = formatQuantity(this, measure, context)
