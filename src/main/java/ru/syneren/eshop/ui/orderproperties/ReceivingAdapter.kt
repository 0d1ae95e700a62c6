/*
 * Lists the receiving fields and marks the one whose type matches the stored selected type.
 * setFields submits the new list and, when the selection has moved, rebinds every row. Each row's
 * click listener depends on whether the row is marked, and onItemClick forwards only a type other
 * than the current one.
 */
package ru.syneren.eshop.ui.orderproperties

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.domain.entity.DeliveryType
import ru.syneren.eshop.orderCreation.blocks.ReceivingField

/**
 * The ways to receive an order, the chosen one marked; choosing another reports its type, while
 * the chosen one stays chosen when pressed again.
 */
internal class ReceivingAdapter(private val onTypeClick: (DeliveryType) -> Unit) :
    ListAdapter<ReceivingField, ReceivingAdapter.ViewHolder>(FieldCallback) {
    /**
     * Starts as UNDEFINED, so the first setFields with any other type rebinds all rows.
     */
    private var selectedType = DeliveryType.UNDEFINED

    @SuppressLint("NotifyDataSetChanged")
    fun setFields(fields: List<ReceivingField>, selectedType: DeliveryType) {
        submitList(fields)
        // The selection is not part of ReceivingField, so the list diff cannot see it change. A
        // full notify is the only step here that redraws the marks and swaps the row listeners.
        if (this.selectedType != selectedType) {
            this.selectedType = selectedType
            notifyDataSetChanged()
        }
    }

    fun onItemClick(type: DeliveryType) {
        if (type != selectedType) onTypeClick(type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        this,
        LayoutInflater.from(parent.context).inflate(R.layout.shopping_cart_order_creation_selector_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), getItem(position).type == selectedType)
    }

    class ViewHolder(val adapter: ReceivingAdapter, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ReceivingField, isSelected: Boolean) {
            itemView.findViewById<TextView>(R.id.orderItemTextView).text = item.title
            itemView.findViewById<View>(R.id.orderItemSelectView).visibility = if (isSelected) View.VISIBLE else View.GONE
            // The listener is chosen on each bind, so a recycled row acts according to its current
            // marked state.
            itemView.setOnClickListener(if (isSelected) DeselectionClickListener(this, item) else SelectionClickListener(this, item))
        }
    }

    private object FieldCallback : DiffUtil.ItemCallback<ReceivingField>() {
        /**
         * Rows match by SameIdCheck and count as unchanged only when the fields are equal, so a
         * matching field with a changed title is rebound in place.
         */
        override fun areItemsTheSame(oldItem: ReceivingField, newItem: ReceivingField) = SameIdCheck.areSameId(oldItem, newItem)

        override fun areContentsTheSame(oldItem: ReceivingField, newItem: ReceivingField) = oldItem == newItem
    }
}
