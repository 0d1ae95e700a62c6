/*
 * A generic list of text rows: the two functions given at construction pick each item's text and
 * id, and a click hands the whole item to onClick.
 */
package ru.syneren.eshop.ui.catalog.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R

/**
 * Rows of (id, text); a click passes the row's id on.
 */
class CategoriesAdapter<T>(
    private val text: (T) -> String?,
    private val id: (T) -> String?,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<CategoriesAdapter.Holder>() {
    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.catalog_category_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = text(item)
        // The id is only stored as the row view's tag; the click passes the item itself.
        holder.itemView.tag = id(item)
        // Set on every bind so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.categoryName)!!
    }
}
