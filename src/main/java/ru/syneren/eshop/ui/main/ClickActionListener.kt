/*
 * Adapts a Kotlin lambda into a View click listener, ignoring the view.
 */
package ru.syneren.eshop.ui.main

import android.view.View

class ClickActionListener(val action: () -> Unit): View.OnClickListener {
    override fun onClick(v: View?) {
        action()
    }
}
