/*
 * Binds cart entries to product rows. The presenter's list of ShoppingCartItem drives the rows,
 * and taps report the catalog item to onClick for the row or to onAdd for the plus button.
 */
package ru.syneren.eshop.ui.catalog.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.domain.entity.ShoppingCartItem
import ru.syneren.eshop.ui.utils.format.pricePostfix

/**
 * The product list's rows: name, price and the quantity in the cart, with "+" to add one more.
 */
class ProductsAdapter(
    private val onClick: (CatalogItemWithRemains) -> Unit,
    private val onAdd: (CatalogItemWithRemains) -> Unit
) : RecyclerView.Adapter<ProductsAdapter.Holder>() {
    var items: List<ShoppingCartItem> = emptyList()
        set(value) {
            field = value
            // Any new list redraws every row.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.catalog_product_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.catalogItem.name
        // toInt drops the fraction, so a price of 1999.99 shows as 1999 followed by the price
        // postfix.
        holder.price.text = "${item.catalogItem.price.toInt()}${pricePostfix()}"
        // Rows without a quantity show empty text, and a quantity of 2.0 shows as 2.
        holder.quantity.text = if (item.hasQuantity) item.quantity.toInt().toString() else ""
        holder.itemView.setOnClickListener { onClick(item.catalogItem) }
        holder.add.setOnClickListener { onAdd(item.catalogItem) }
    }

    /**
     * Looks up the row views once per holder. The layout must contain all four ids, or the !!
     * throws when the holder is created.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.productName)!!
        val price: TextView = view.findViewById<TextView>(R.id.productPrice)!!
        val quantity: TextView = view.findViewById<TextView>(R.id.productQuantity)!!
        val add: View = view.findViewById<View>(R.id.productAddButton)!!
    }
}
