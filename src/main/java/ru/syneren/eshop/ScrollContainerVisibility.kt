package ru.syneren.eshop

import android.graphics.Rect
import android.view.View

/**
 * Whether any part of this view shows in the visible area of the scroll container holding it.
 */
fun View.isVisibleInScrollContainer(container: View): Boolean {
    val visibleArea = Rect()
    container.getHitRect(visibleArea)
    return getLocalVisibleRect(visibleArea)
}
