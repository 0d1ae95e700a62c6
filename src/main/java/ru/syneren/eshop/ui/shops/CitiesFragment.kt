/*
 * Lists the cities that have shops and opens a city's shop list when it is tapped. It fills in
 * ScreenPresenterFragment's hooks: a CitiesPresenter, a view state whose cities setter pushes each
 * new list into the adapter, a router whose openCity navigates to ShopsArgs, and no view methods.
 * A tap runs from the row's listener to presenter.onCityClick.
 */
package ru.syneren.eshop.ui.shops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.domain.shop.City
import ru.syneren.eshop.presentation.shops.CitiesPresenter
import ru.syneren.eshop.presentation.shops.CitiesRouter
import ru.syneren.eshop.presentation.shops.CitiesView
import ru.syneren.eshop.ui.ScreenPresenterFragment
import ru.syneren.eshop.ui.ScreenRequest

/**
 * The cities with shops; a city opens its shops.
 */
class CitiesFragment : ScreenPresenterFragment<CitiesView, Unit, Unit, CitiesRouter, CitiesPresenter, CitiesArgs>() {
    override val serializer: KSerializer<CitiesArgs>
        get() = CitiesArgs.serializer()

    /**
     * presenter is read only when a row is clicked, not when the adapter is built.
     */
    private val citiesAdapter = CitiesAdapter { presenter.onCityClick(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shops_cities_fragment, container, false)

    override fun createPresenter() = CitiesPresenter()

    override fun createViewState(): CitiesView = object : CitiesView {
        // The backing field keeps the last list, and the adapter receives the same list on every
        // set.
        override var cities: List<City> = emptyList()
            set(value) {
                field = value
                citiesAdapter.items = value
            }
    }

    override fun createViewMethods() = Unit

    override fun createRouter(): CitiesRouter = object : CitiesRouter {
        // The city's id selects the shops on the next screen, and its name becomes that screen's
        // toolbar title.
        override fun openCity(city: City) = router.navigateTo(ScreenRequest(ShopsArgs(city.id, city.name), true, false))
    }

    override fun initViews() {
        // findViewById returns a platform type, so the !! throws right here if the layout has no
        // such list.
        requireView().findViewById<RecyclerView>(R.id.citiesView)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = citiesAdapter
        }
    }

    /**
     * A plain adapter over a replaceable list. Each row is a single TextView holding the city
     * name.
     */
    private class CitiesAdapter(private val onClick: (City) -> Unit) : RecyclerView.Adapter<CitiesAdapter.Holder>() {
        var items: List<City> = emptyList()
            set(value) {
                field = value
                // notifyDataSetChanged rebinds every row, since the old and new lists are not
                // compared.
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.shops_city_item, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // The row's view is cast to TextView, so shops_city_item must have a TextView as its
            // root.
            val city = items[position]
            (holder.itemView as TextView).text = city.name
            // The listener captures this row's city, so a recycled row gets a new listener with
            // its new city when it is rebound.
            holder.itemView.setOnClickListener { onClick(city) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view)
    }
}
