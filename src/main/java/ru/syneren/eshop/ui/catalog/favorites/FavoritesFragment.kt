/*
 * Shows the favourite products and wires the presenter to a list, a toolbar menu and a router. The
 * presenter pushes items through the view state, which feeds the adapter and toggles the clear
 * item. Taps on rows, remove icons and the clear item go back to the presenter, and opening a
 * product goes through the router.
 */
package ru.syneren.eshop.ui.catalog.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.presentation.catalog.FavoritesPresenter
import ru.syneren.eshop.presentation.catalog.FavoritesRouter
import ru.syneren.eshop.presentation.catalog.FavoritesView
import ru.syneren.eshop.ui.ScreenPresenterFragment
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.catalog.products.catalogItemArgs

/**
 * The favourite products; the toolbar clears them all.
 */
class FavoritesFragment :
    ScreenPresenterFragment<FavoritesView, Unit, Unit, FavoritesRouter, FavoritesPresenter, FavoritesArgs>() {
    override val serializer: KSerializer<FavoritesArgs>
        get() = FavoritesArgs.serializer()

    /**
     * The lambdas read presenter only when something is tapped, so the adapter can be created with
     * the fragment before the presenter is set.
     */
    private val favoritesAdapter = FavoritesAdapter({ presenter.onItemClick(it) }, { presenter.onRemoveClick(it) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.catalog_favorites_fragment, container, false)

    override fun createPresenter() = FavoritesPresenter()

    override fun createViewState(): FavoritesView = object : FavoritesView {
        // The initializer sets the backing field without running the setter, so only later
        // assignments touch the views.
        override var items: List<CatalogItemWithRemains> = emptyList()
            set(value) {
                field = value
                favoritesAdapter.items = value
                // This needs the menu that initViews inflates; before that, findItem returns null
                // and this line throws. The clear item shows only when there is something to
                // clear.
                toolbar.menu.findItem(R.id.catalog_product_clear_favorites).isVisible = value.isNotEmpty()
            }
    }

    override fun createViewMethods() = Unit

    override fun createRouter(): FavoritesRouter = object : FavoritesRouter {
        override fun openProduct(product: CatalogItemWithRemains) =
            router.navigateTo(ScreenRequest(catalogItemArgs(product.id), true, false))
    }

    override fun initViews() {
        toolbar.setTitle(R.string.catalog_favorites_title)
        toolbar.inflateMenu(R.menu.catalog_favorites)
        toolbar.setOnMenuItemClickListener {
            (it.itemId == R.id.catalog_product_clear_favorites).also { clear -> if (clear) presenter.onClearClick() }
        }
        requireView().findViewById<RecyclerView>(R.id.favoritesView)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = favoritesAdapter
        }
    }

    private val toolbar: Toolbar
        get() = requireView().findViewById<Toolbar>(R.id.toolbar)!!
}
