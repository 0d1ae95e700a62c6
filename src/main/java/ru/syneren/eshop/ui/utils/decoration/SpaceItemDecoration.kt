/*
 * Puts inset space on all four sides of every item, so neighbouring items end up two insets apart.
 */
package ru.syneren.eshop.ui.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val inset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(inset, inset, inset, inset)
    }
}
