/*
 * Draws a RecyclerView with DividerItemDecoration into a bitmap and reads single pixels to find
 * where the red lines fall. drawList builds, measures, lays out and draws the list by hand; the
 * test samples the column x = 100 at chosen heights.
 */
package ru.syneren.eshop.ui.utils.decoration

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A plain Application keeps the app's own startup out of this test. NATIVE graphics makes Canvas
 * drawing write real pixels into the bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DividerItemDecorationTest {
    /**
     * Builds three 100-pixel rows in a 200 × 400 list with a red divider; the 4 matches the
     * 4-pixel gaps between rows that the test reads.
     */
    private fun drawList(drawFirst: Boolean): Bitmap {
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(Color.RED, 4, drawFirst = drawFirst))
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 3
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100) }
                ) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            // Measured and laid out by hand because the list is never attached to a window; layout
            // is what makes the layout manager create the rows.
            measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY))
            layout(0, 0, 200, 400)
        }
        // A fresh bitmap is transparent and the rows have no background, so any pixel the
        // decoration leaves stays 0.
        return Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888).also { list.draw(Canvas(it)) }
    }

    @Test
    fun aVerticalListDrawsEachLineInTheSpaceReservedBelowItsItem() {
        // The items stand at 0-100, 104-204 and 208-308: a line in each gap, none above the first
        // item or below the last.
        val screen = drawList(false)
        // y = 2 lies inside the first row, 102 in the 100–104 gap, 206 in the 204–208 gap, and 310
        // below the last row's end at 308.
        assertEquals(listOf(0, Color.RED, Color.RED, 0), listOf(2, 102, 206, 310).map { screen.getPixel(100, it) })
        // drawFirst adds a line along the first item's top edge, not its bottom.
        val withFirst = drawList(true)
        assertEquals(listOf(Color.RED, 0), listOf(2, 97).map { withFirst.getPixel(100, it) })
    }
}
