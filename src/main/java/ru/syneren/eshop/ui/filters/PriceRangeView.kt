package ru.syneren.eshop.ui.filters

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * Picks a range within the bounds given by [setValues]: a seek bar for each end, with the filter's
 * name and the chosen range as text.
 */
class PriceRangeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val nameView = TextView(context)
    private val valuesView = TextView(context)
    private val minBar = SeekBar(context)
    private val maxBar = SeekBar(context)
    private var lowest = 0

    var filterName: String = ""
        set(value) {
            field = value
            nameView.text = value
        }

    var valuePostfix: String = ""
        set(value) {
            field = value
            showValues()
        }

    var minValue: Int
        get() = lowest + minBar.progress
        set(value) {
            minBar.progress = value - lowest
        }

    var maxValue: Int
        get() = lowest + maxBar.progress
        set(value) {
            maxBar.progress = value - lowest
        }

    init {
        orientation = VERTICAL
        addView(nameView)
        addView(valuesView)
        addView(minBar)
        addView(maxBar)
        val listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The ends never cross: moving one past the other moves the other along.
                if (seekBar == minBar && progress > maxBar.progress) maxBar.progress = progress
                if (seekBar == maxBar && progress < minBar.progress) minBar.progress = progress
                showValues()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        minBar.setOnSeekBarChangeListener(listener)
        maxBar.setOnSeekBarChangeListener(listener)
    }

    /**
     * The bounds are [minFromServer]..[maxFromServer]; the chosen range starts at
     * [minToServer]..[maxToServer].
     */
    fun setValues(minFromServer: Int, maxFromServer: Int, minToServer: Int, maxToServer: Int) {
        lowest = minFromServer
        minBar.max = maxFromServer - minFromServer
        maxBar.max = maxFromServer - minFromServer
        maxValue = maxToServer
        minValue = minToServer
        showValues()
    }

    private fun showValues() {
        valuesView.text = "$minValue – $maxValue$valuePostfix"
    }
}
