/*
 * Flattens cities and their shops into one list of rows, each a layout id paired with a function
 * that fills a TextView; the layout id also serves as the view type.
 */
package ru.syneren.eshop.ui.catalog.availability

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.catalog2.CatalogItem
import ru.syneren.eshop.ui.utils.formatQuantity

/**
 * Each city's name, then a row per shop there with the count it holds.
 */
class RemainsAdapter : RecyclerView.Adapter<RemainsAdapter.Holder>() {
    private var rows: List<Pair<Int, (TextView) -> Unit>> = emptyList()

    var items: List<CatalogItem> = emptyList()
        set(value) {
            field = value
            // Rebuilt whole on each assignment. For two cities, the first with two shops and the
            // second with one, rows are city, shop, shop, city, shop: five items.
            rows = value.flatMap { city ->
                listOf<Pair<Int, (TextView) -> Unit>>(R.layout.catalog_availability_city to { view -> view.text = city.city.name }) +
                        city.remains.map { (shop, remain) ->
                            R.layout.catalog_availability_shop to { view: TextView ->
                                val count = formatQuantity((remain.count ?: 0.0).toFloat(), city.item.measure, view.context)
                                view.text = view.context.getString(R.string.catalog_availability_remain, shop.name, count)
                            }
                        }
            }
            notifyDataSetChanged()
        }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].first

    /**
     * viewType is the layout id itself, and the cast needs each such layout's root to be a
     * TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        rows[position].second(holder.text)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
