package ru.syneren.eshop.ui.utils

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * A text field's layout drawn with the material underline; its hint and error come from the field
 * it shows.
 */
class TextInputLayoutWithUnderline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputLayout(context, attrs)
