/*
 * Applies the same left, top, right and bottom offsets to every child of a RecyclerView, each
 * defaulting to zero.
 */
package ru.syneren.eshop.ui.recommendations.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Класс-обертка для добавления оффсета у [View].
 */
class SpacingItemDecoration(private val left: Int = 0, private val right: Int = 0, private val top: Int = 0, private val bottom: Int = 0) : RecyclerView.ItemDecoration() {

    /**
     * Position, adapter and state are ignored, so neighbouring children are separated by the sum
     * of their facing offsets, e.g. right 8 plus left 8 gives 16.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(this.left, this.top, this.right, this.bottom)
    }
}
