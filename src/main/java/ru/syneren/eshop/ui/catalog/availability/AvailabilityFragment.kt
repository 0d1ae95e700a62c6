/*
 * Availability screen: the presenter is built from the product id, and each of the three
 * view-state properties redraws its part of the layout when set. The adapter is made with the
 * fragment, so it outlives any one view. Every setter goes through find, which needs the view to
 * exist.
 */
package ru.syneren.eshop.ui.catalog.availability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.catalog2.CatalogItem
import ru.syneren.eshop.presentation.catalog.AvailabilityPresenter
import ru.syneren.eshop.presentation.catalog.AvailabilityView
import ru.syneren.eshop.ui.ScreenPresenterFragment

/**
 * Where a product can be found: the cities and, in each, the shops that have it.
 */
class AvailabilityFragment :
    ScreenPresenterFragment<AvailabilityView, Unit, Unit, Unit, AvailabilityPresenter, AvailabilityArgs>() {
    override val serializer: KSerializer<AvailabilityArgs>
        get() = AvailabilityArgs.serializer()

    private val remainsAdapter = RemainsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.catalog_availability_fragment, container, false)

    override fun createPresenter() = AvailabilityPresenter(args.productId)

    override fun createViewState(): AvailabilityView = object : AvailabilityView {
        override var cities: List<CatalogItem> = emptyList()
            set(value) {
                field = value
                remainsAdapter.items = value
                // The subtitle takes the name of the first city's item; an empty list leaves the
                // old subtitle in place.
                value.firstOrNull()?.let { find<Toolbar>(R.id.toolbar).subtitle = it.item.name }
                // An empty list shows the no-remains text; any other list hides the message,
                // including a not-found message shown earlier.
                showMessage(if (value.isEmpty()) R.string.catalog_availability_none else 0)
            }

        override var isLoading: Boolean = false
            set(value) {
                field = value
                find<View>(R.id.loadingView).visibility = if (value) View.VISIBLE else View.GONE
            }

        override var isNotFound: Boolean = false
            set(value) {
                field = value
                // Only true shows a message; false does not hide it, and a later cities value
                // replaces it.
                if (value) showMessage(R.string.catalog_availability_not_found)
            }
    }

    override fun createViewMethods() = Unit

    override fun createRouter() = Unit

    override fun initViews() {
        find<Toolbar>(R.id.toolbar).setTitle(R.string.catalog_details_check_availability)
        find<RecyclerView>(R.id.remainsView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = remainsAdapter
        }
    }

    /**
     * The text in place of the list; 0 hides it.
     */
    private fun showMessage(text: Int) {
        find<TextView>(R.id.noRemainsView).apply {
            visibility = if (text == 0) View.GONE else View.VISIBLE
            // Text is set only for a non-zero id, so a hidden view keeps its last text.
            if (text != 0) setText(text)
        }
    }

    /**
     * Throws if the view is gone or has no view with this id.
     */
    private fun <T : View> find(id: Int): T = requireView().findViewById<T>(id)!!
}
