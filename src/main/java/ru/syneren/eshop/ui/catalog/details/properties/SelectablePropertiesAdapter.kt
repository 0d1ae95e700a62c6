/*
 * Lists selectable properties with their current choices and reports taps back through onClick.
 * setItems replaces the whole list and redraws every row.
 */
package ru.syneren.eshop.ui.catalog.details.properties

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.domain.catalog.SelectableProperty
import ru.syneren.eshop.domain.catalog.SelectablePropertyVariant

/**
 * A product's selectable properties with the chosen values; a tap reports the property.
 */
class SelectablePropertiesAdapter(private val onClick: (SelectableProperty) -> Unit) :
    RecyclerView.Adapter<SelectablePropertiesAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<SelectablePropertyVariant> = emptyList()

    fun setItems(items: List<SelectablePropertyVariant>) {
        this.items = items
        /**
         * Redraws all rows, since the new list carries no information about what changed.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_catalog_details_property, parent, false) as TextView
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.text.context
        // A property with no chosen value shows the not-selected text instead of a title.
        holder.text.text = context.getString(R.string.catalog_details_property, item.body.label,
            item.selected?.title ?: context.getString(R.string.catalog_details_not_selected))
        // Reports the property itself, not the variant. The listener is set again on every bind,
        // so a recycled row reports the item it now shows.
        holder.text.setOnClickListener { onClick(item.body) }
    }
}
