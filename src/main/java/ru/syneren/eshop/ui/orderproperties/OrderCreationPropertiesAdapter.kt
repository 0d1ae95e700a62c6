/*
 * Shows a single-choice list of values of any type, with each row's text produced by the supplied
 * format function. The adapter holds one selected value, and binding compares each row's item to
 * it with equals. A matching row gets bold text and a visible select marker. A row click only
 * passes its item to onItemClick and never changes the selection, so the caller must set
 * selectedValue to update the display.
 */
package ru.syneren.eshop.ui.orderproperties

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.shopping_cart_order_creation_selector_item.*
import ru.eshop.sonycentre.R

internal class OrderCreationPropertiesAdapter<T>(
    private val onItemClick: (T) -> Unit,
    private val format: (T) -> CharSequence,
    callback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, OrderCreationPropertiesAdapter<T>.ViewHolder>(callback) {

    companion object {

        private val BOLD_TYPEFACE = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    }

    /**
     * Setting this rebinds every row, since any row may gain or lose the mark; null marks none.
     */
    var selectedValue: T? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.shopping_cart_order_creation_selector_item,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private fun setBold(
        textView: TextView,
        isBold: Boolean
    ) {
        textView.typeface = if (isBold) BOLD_TYPEFACE else Typeface.SANS_SERIF
    }

    inner class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(item: T) {
            val isSelected = item == selectedValue
            orderItemTextView
                .let { setBold(it, isSelected) }
            orderItemSelectView
                .apply { visibility = if (isSelected) View.VISIBLE else View.GONE }
            orderItemTextView
                .apply { text = format(item) }
            // The listener is replaced on each bind, so a recycled view reports its current item.
            containerView.setOnClickListener { onItemClick(item) }
        }
    }
}
