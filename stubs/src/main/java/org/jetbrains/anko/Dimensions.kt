// Stand-in for Anko (not served): only the helpers the app calls.
package org.jetbrains.anko

import android.content.Context

/**
 * dp to pixels for the context's density.
 */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
