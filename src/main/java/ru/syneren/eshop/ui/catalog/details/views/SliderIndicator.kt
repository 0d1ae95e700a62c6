package ru.syneren.eshop.ui.catalog.details.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

/**
 * Which image of the slider shows, as "2 / 3"; hidden for fewer than two images.
 */
class SliderIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    private var count = 0
    private var selection = 0

    init {
        gravity = Gravity.CENTER
    }

    fun setCount(count: Int) {
        this.count = count
        visibility = if (count > 1) View.VISIBLE else View.GONE
        update()
    }

    /**
     * A position outside the images (e.g. -1 while none shows) keeps the one shown before.
     */
    fun setSelection(position: Int) {
        if (position in 0 until count) {
            selection = position
            update()
        }
    }

    private fun update() {
        text = "${selection + 1} / $count"
    }
}
