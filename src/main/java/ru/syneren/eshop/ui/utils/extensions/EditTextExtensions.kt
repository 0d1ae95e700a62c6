package ru.syneren.eshop.ui.utils.extensions

import android.widget.EditText

/**
 * Shows [text] unless the field already does, keeping the cursor where it was (or at the end of a
 * shorter text), so binding the same value again doesn't disturb typing.
 */
fun EditText.setTextAndSaveCursor(text: String) {
    if (this.text.toString() == text) return
    val cursor = selectionStart
    setText(text)
    setSelection(if (cursor in 0..text.length) cursor else text.length)
}
