/*
 * Binds favourite products to rows and routes two taps per row: the whole row goes to onClick, and
 * the icon goes to onRemove.
 */
package ru.syneren.eshop.ui.catalog.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.catalog2.CatalogItemWithRemains

/**
 * A row per favourite product: its name opens it, the icon takes it out of the favourites.
 */
class FavoritesAdapter(
    private val onClick: (CatalogItemWithRemains) -> Unit,
    private val onRemove: (CatalogItemWithRemains) -> Unit
) : RecyclerView.Adapter<FavoritesAdapter.Holder>() {
    var items: List<CatalogItemWithRemains> = emptyList()
        set(value) {
            field = value
            // Any new list redraws every row.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.catalog_favorite_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Views are looked up on each bind, and the row layout must contain both ids or the !!
        // throws.
        holder.itemView.findViewById<TextView>(R.id.favoriteNameView)!!.text = item.name
        // Both listeners are set again on each bind, so a recycled row reports the product it now
        // shows.
        holder.itemView.setOnClickListener { onClick(item) }
        holder.itemView.findViewById<View>(R.id.favoriteIconView)!!.setOnClickListener { onRemove(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
