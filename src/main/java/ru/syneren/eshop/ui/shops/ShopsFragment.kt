/*
 * Lists one city's shops with name, address, hours and phones, plus a favourite star.
 * ShopsPresenter is built from the city id in the screen's args and fills the view state, whose
 * shops setter hands each new list to the adapter. The toolbar title comes from the same args. A
 * tap on the star goes to presenter.onFavoriteClick, and the screen has no router and no view
 * methods.
 */
package ru.syneren.eshop.ui.shops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.model.shop.CityShop
import ru.syneren.eshop.presentation.shops.ShopsPresenter
import ru.syneren.eshop.presentation.shops.ShopsView
import ru.syneren.eshop.ui.ScreenPresenterFragment
import ru.syneren.eshop.ui.utils.formatTimeRange

/**
 * A city's shops: name, address, today's hours and phones; the star marks a favourite.
 */
class ShopsFragment : ScreenPresenterFragment<ShopsView, Unit, Unit, Unit, ShopsPresenter, ShopsArgs>() {
    override val serializer: KSerializer<ShopsArgs>
        get() = ShopsArgs.serializer()

    /**
     * presenter is read only when a star is clicked, not when the adapter is built.
     */
    private val shopsAdapter = ShopsAdapter { presenter.onFavoriteClick(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shops_fragment, container, false)

    /**
     * The args are already loaded here, because cityId is read at the moment the presenter is
     * created.
     */
    override fun createPresenter() = ShopsPresenter(args.cityId)

    override fun createViewState(): ShopsView = object : ShopsView {
        override var shops: List<CityShop> = emptyList()
            set(value) {
                field = value
                shopsAdapter.items = value
            }
    }

    override fun createViewMethods() = Unit

    override fun createRouter() = Unit

    override fun initViews() {
        // A null cityName sets a null title, so the toolbar shows none.
        requireView().findViewById<Toolbar>(R.id.toolbar)!!.title = args.cityName
        requireView().findViewById<RecyclerView>(R.id.shopsView)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = shopsAdapter
        }
    }

    private class ShopsAdapter(private val onFavoriteClick: (CityShop) -> Unit) : RecyclerView.Adapter<ShopsAdapter.Holder>() {
        var items: List<CityShop> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.shops_shop_item, parent, false))

        /**
         * Every field is set for every bind, because rows are recycled and must not keep a
         * previous shop's text, visibility or listener.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            // Sets one field of the row and hides it when its value is null or empty, so a shop
            // missing that value leaves no blank line. GONE also removes the space the field took.
            fun text(id: Int, value: String?) = holder.itemView.findViewById<TextView>(id)!!.apply {
                text = value
                // Visibility is set both ways, since a view hidden for one shop must show again
                // when the row is reused for another shop.
                visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            text(R.id.nameView, item.shop.name)
            text(R.id.shopAddressText, item.shop.address)
            // With no workTimes, the value is null and the hours field is hidden.
            text(R.id.shopWorkTimeText, item.shop.workTimes?.formatTimeRange())
            // Phones are joined with the default ", " separator, so two phones show on one line
            // separated by a comma. A null or empty list gives an empty string, which hides the
            // field.
            text(R.id.shopPhoneText, item.shop.phones.orEmpty().joinToString())
            holder.itemView.findViewById<ImageView>(R.id.shopFavoritesButton)!!.apply {
                // The click only passes the shop on. It doesn't change isSelected itself, so the
                // star shows whatever the latest list says.
                isSelected = item.isFavorite
                setOnClickListener { onFavoriteClick(item) }
            }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view)
    }
}
