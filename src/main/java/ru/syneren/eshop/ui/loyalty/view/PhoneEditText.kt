/*
 * Keeps the field's text in phone format on every edit: the watcher runs format over the whole
 * text and writes the result back only when it differs from what is there.
 */
package ru.syneren.eshop.ui.loyalty.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A Russian phone number, shown as "+7 (XXX) XXX-XX-XX" (18 characters when complete) whatever
 * digits are typed; a leading 7 or 8 is taken as the country code.
 */
class PhoneEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_PHONE
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable) {
                val formatted = format(text.toString())
                // The replace below fires afterTextChanged again; formatting an already formatted
                // number gives the same string, so the second pass stops here instead of looping.
                if (formatted != text.toString()) {
                    text.replace(0, text.length, formatted)
                }
            }
        })
    }

    companion object {
        fun format(text: String): String {
            var digits = text.filter { it.isDigit() }
            // A leading 7 or 8 is the country code and is dropped, so "89123456789" keeps
            // "9123456789" and reads "+7 (912) 345-67-89"; typing only "8" leaves no digits.
            if (text.startsWith("+7") || digits.startsWith("7") || digits.startsWith("8")) {
                digits = digits.drop(1)
            }
            digits = digits.take(10)
            // Text with no digits left, such as "+7 (" after deleting, clears the field.
            if (digits.isEmpty()) return ""
            return buildString {
                append("+7 (").append(digits.take(3))
                if (digits.length > 3) append(") ").append(digits.substring(3, minOf(6, digits.length)))
                if (digits.length > 6) append("-").append(digits.substring(6, minOf(8, digits.length)))
                if (digits.length > 8) append("-").append(digits.substring(8))
            }
        }
    }
}
