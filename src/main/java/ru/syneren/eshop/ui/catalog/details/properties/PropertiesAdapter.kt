/*
 * Shows a fixed list of product attributes as single-text rows. The list is taken once at
 * construction and has no setter, so new attributes need a new adapter.
 */
package ru.syneren.eshop.ui.catalog.details.properties

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.catalog2.CatalogAttribute

/**
 * A product's attributes, one "label: value" row each.
 */
class PropertiesAdapter(private val attributes: List<CatalogAttribute>) : RecyclerView.Adapter<PropertiesAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The row layout's root must be a TextView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_catalog_details_property, parent, false) as TextView
    )

    override fun getItemCount() = attributes.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val attribute = attributes[position]
        // The format string receives the label first and the value second.
        holder.text.text = holder.text.context.getString(R.string.catalog_details_property, attribute.label, attribute.value)
    }
}
