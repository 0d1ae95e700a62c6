// Stand-in for Anko (not served): only the helpers the app calls.
package org.jetbrains.anko

/**
 * The colour with its alpha channel full.
 */
val Int.opaque: Int
    get() = this or 0xFF000000.toInt()

/**
 * The colour with its alpha channel set to [alpha] (0 to 255).
 */
fun Int.withAlpha(alpha: Int): Int = (alpha shl 24) or (this and 0xFFFFFF)
