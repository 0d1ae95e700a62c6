/*
 * Shows recommended products as rows built from recommendations_item. setRecommendations swaps in
 * a new list and lets DiffUtil tell the RecyclerView which rows changed. Each bind gives the row
 * fresh click listeners. The add listener calls onAddToCartClick, which passes the item to
 * onIncreaseShoppingCartClick.
 */
package ru.syneren.eshop.ui.recommendations.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.ui.utils.price.formatPrice

/**
 * The strip's products: name, chosen variants and price; a click opens the product, and "+"
 * (only when the shop has a cart) adds it to the cart.
 */
class RecommendationsAdapter(
    private val onRecommendationClick: (CatalogItemWithRemains) -> Unit,
    private val onIncreaseShoppingCartClick: (CatalogItemWithRemains) -> Unit,
    private val shoppingCartEnabled: Boolean
) : RecyclerView.Adapter<RecommendationsAdapter.ViewHolder>() {

    /**
     * Readable from outside but replaced only through setRecommendations, so the diff always has
     * the previous list.
     */
    var recommendations: List<CatalogItemWithRemains> = listOf()
        private set

    fun setRecommendations(recommendations: List<CatalogItemWithRemains>) {
        val old = this.recommendations
        this.recommendations = recommendations
        // The field is replaced before the updates are dispatched, because rows rebound by the
        // dispatch read the new list through onBindViewHolder. Items match by SameIdComparator,
        // and a matching item that is no longer equal is rebound in place.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = recommendations.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                SameIdComparator(old[oldPosition], recommendations[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                old[oldPosition] == recommendations[newPosition]
        }).dispatchUpdatesTo(this)
    }

    internal fun onShowClick(item: CatalogItemWithRemains) {
        onRecommendationClick(item)
    }

    internal fun onAddToCartClick(item: CatalogItemWithRemains) {
        onIncreaseShoppingCartClick(item)
    }

    override fun getItemCount() = recommendations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recommendations_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(recommendations[position])
    }

    /**
     * Inner, so it can read shoppingCartEnabled and expose its adapter to the listeners built in
     * bind.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapter: RecommendationsAdapter
            get() = this@RecommendationsAdapter
        /**
         * The !! makes a layout that lacks any of these ids fail when the holder is created, not
         * later on bind.
         */
        val nameText: TextView = view.findViewById(R.id.recommendationName)!!
        val variantsText: TextView = view.findViewById(R.id.recommendationVariants)!!
        val priceText: TextView = view.findViewById(R.id.recommendationPrice)!!
        val addButton: View = view.findViewById(R.id.recommendationAddButton)!!

        fun bind(item: CatalogItemWithRemains) {
            nameText.text = item.name
            // ItemTitleMapper turns each entry into text, and the entries are joined with the
            // default ", " separator. The line is hidden when there are no entries.
            variantsText.text = item.selectablePropertyEntries.joinToString(transform = ItemTitleMapper)
            variantsText.visibility = if (item.selectablePropertyEntries.isEmpty()) View.GONE else View.VISIBLE
            priceText.text = item.price.formatPrice(null, item.measure, itemView.context)
            addButton.visibility = if (shoppingCartEnabled) View.VISIBLE else View.GONE
            // Listeners are rebuilt on each bind, so a recycled row acts on the item it now shows.
            itemView.setOnClickListener(ShowClickListener(this, item))
            addButton.setOnClickListener(AddToCartClickListener(this, item))
        }
    }
}
