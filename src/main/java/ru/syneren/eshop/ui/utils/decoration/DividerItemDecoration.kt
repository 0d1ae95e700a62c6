/*
 * Draws horizontal divider lines under RecyclerView items and reserves room for them.
 * getItemOffsets adds thickness pixels below each item that gets a line, and onDraw paints a line
 * of that thickness in the same space. Both methods make the same choice: they skip the last item
 * unless drawLast is set, and they skip positions that visibilityProvider rejects. With drawFirst,
 * position 0 also gets a line near its top edge.
 */
package ru.syneren.eshop.ui.utils.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    private val color: Int,
    private val thickness: Int,
    private val insetStart: Int = 0,
    private val insetEnd: Int = 0,
    private val drawFirst: Boolean = false,
    private val drawLast: Boolean = false,
    private val visibilityProvider: (Int, RecyclerView) -> Boolean = { _, _ -> true }
) : RecyclerView.ItemDecoration() {

    // Shared by all drawLine calls; its color and stroke width are set again before each draw.
    private var paint: Paint = Paint()
    // Reused for every computeBounds result, so each returned Rect must be drawn before the next
    // call overwrites it.
    private val bounds = Rect()

    // Draws a divider line for each visible child
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        // adapter position of the last processed child
        var lastAdded = -1
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            // A child whose adapter position is below the last one handled gets no line.
            if (position < lastAdded) continue
            // With 5 items and drawLast false, positions 0 to 3 get a line and position 4 does
            // not.
            if ((drawLast || position < itemCount - 1) && visibilityProvider(position, parent)) {
                if (drawFirst && position == 0) {
                    drawLine(computeBounds(parent, view, true), color, thickness, c)
                }
                drawLine(computeBounds(parent, view, false), color, thickness, c)
            }
            lastAdded = position
        }
    }

    override fun getItemOffsets(outRect: Rect, viewItem: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(viewItem)
        val itemCount = parent.adapter!!.itemCount
        // Same rule as onDraw: the last item gets no space unless drawLast is set, and positions
        // that visibilityProvider rejects get none. The indexed set makes left, top and right 0
        // and bottom equal to thickness.
        if (!drawLast && position >= itemCount - 1) return
        if (!visibilityProvider(position, parent)) return
        outRect[0, 0, 0] = thickness
    }

    private fun drawLine(bounds: Rect, color: Int, thickness: Int, c: Canvas) {
        paint.color = color
        paint.strokeWidth = thickness.toFloat()
        c.drawLine(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
    }

    /**
     * @param view current view
     * @param isFirstItemTop true for the extra line drawn for the first item
     */
    private fun computeBounds(parent: RecyclerView, view: View, isFirstItemTop: Boolean): Rect {
        val rect = bounds
        val translationX = view.translationX.toInt()
        val translationY = view.translationY.toInt()
        val lp = view.layoutParams as RecyclerView.LayoutParams
        // The line spans the parent's width minus padding and insets, shifted by the child's
        // translation. For example, width 1080, padding 16 on each side and insetStart 72 give
        // left 88 and right 1064.
        rect.left = parent.paddingLeft + insetStart + translationX
        rect.right = parent.width - parent.paddingRight - insetEnd + translationX
        // Integer division, so a thickness of 3 gives 1. For example, with thickness 4, bottom 100
        // and no margin, the line is at y 102, in the middle of the space reserved below the item.
        val halfThickness = thickness / 2
        val isVerticalLinear = isVerticalLinear(parent)
        rect.top = if (isFirstItemTop) {
            if (isVerticalLinear)
                view.top - lp.topMargin - halfThickness + translationY + thickness
            else
                view.top - lp.topMargin - halfThickness + translationY + thickness
        } else {
            if (isVerticalLinear)
                view.bottom + lp.bottomMargin + halfThickness + translationY
            else
                view.bottom + lp.bottomMargin + halfThickness + translationY
        }
        // Top equals bottom, so the rect is a flat segment, and the stroke width gives the line
        // its thickness.
        rect.bottom = rect.top
        return rect
    }
    private fun isVerticalLinear(view: RecyclerView): Boolean {
        val layoutManager = view.layoutManager
        return layoutManager is LinearLayoutManager && layoutManager.canScrollVertically()
    }
}
