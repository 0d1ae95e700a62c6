/*
 * Hides the soft keyboard through the fragment's InputMethodManager, using the window token of the
 * given view.
 */
package ru.syneren.eshop.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * The soft keyboard.
 */
object KeyboardUtils {
    /**
     * requireContext throws if the fragment is not attached; the flags argument is 0.
     */
    fun hideKeyboard(fragment: Fragment, view: View) {
        (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
