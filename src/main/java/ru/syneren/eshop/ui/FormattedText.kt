package ru.syneren.eshop.ui

import android.widget.TextView

/**
 * Shows a product's body text; line breaks are kept.
 */
fun TextView.setFormattedText(text: String) {
    this.text = text.trim()
}
