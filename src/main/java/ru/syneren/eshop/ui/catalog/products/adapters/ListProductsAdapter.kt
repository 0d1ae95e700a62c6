/*
 * Binds shopping cart items to rows with the name, the formatted price and the quantity. Taps on
 * the row, the plus button and the minus button report the item that row shows. setItems replaces
 * the list and redraws all rows, and getItem lets callers map a position back to its item.
 */
package ru.syneren.eshop.ui.catalog.products.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.domain.entity.ShoppingCart
import ru.syneren.eshop.ui.utils.formatQuantity
import ru.syneren.eshop.ui.utils.price.formatPrice

/**
 * The cart's products: name, price, and the quantity with "−" and "+"; a row slides by its inner
 * layout when swiped.
 */
class ListProductsAdapter(
    private val onIncrease: (ShoppingCart.Item) -> Unit,
    private val onReduce: (ShoppingCart.Item) -> Unit,
    private val onPressed: (ShoppingCart.Item) -> Unit
) : RecyclerView.Adapter<ListProductsAdapter.ViewHolder>() {
    private var items: List<ShoppingCart.Item> = emptyList()

    fun setItems(items: List<ShoppingCart.Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = items[position]

    /**
     * Rows show their quantities again after a change.
     */
    fun changeQuantity(quantity: Int) {
        // Rebinds the rows from 0 up to quantity minus 1, so a value of 3 redraws the first three
        // rows.
        notifyItemRangeChanged(0, quantity)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shopping_cart_product_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.name.text = item.catalogItem.name
        // The price and the quantity are both formatted against the item's measure.
        holder.price.text = item.catalogItem.price.formatPrice(null, item.catalogItem.measure, context)
        holder.count.text = item.quantity.formatQuantity(item.catalogItem.measure, context)
        // Listeners are set again on every bind, so a recycled row reports the item it now shows.
        holder.layout.setOnClickListener { onPressed(item) }
        holder.increase.setOnClickListener { onIncrease(item) }
        holder.reduce.setOnClickListener { onReduce(item) }
    }

    /**
     * Finds the row views once per holder. Each id must exist in the layout, or the !! throws.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layout: View = view.findViewById<View>(R.id.cartItemLayout)!!
        val name: TextView = view.findViewById<TextView>(R.id.cartItemName)!!
        val price: TextView = view.findViewById<TextView>(R.id.cartItemPrice)!!
        val count: TextView = view.findViewById<TextView>(R.id.cartItemCount)!!
        val increase: View = view.findViewById<View>(R.id.cartItemIncrease)!!
        val reduce: View = view.findViewById<View>(R.id.cartItemReduce)!!
    }
}
