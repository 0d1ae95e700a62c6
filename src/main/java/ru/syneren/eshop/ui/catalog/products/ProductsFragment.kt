/*
 * Shows a product list driven by ProductsPresenter, which receives the screen arguments. The
 * presenter writes into the view object, whose setters update the toolbar title, the sort label,
 * the loading and error views and the adapter. Taps on rows, plus buttons, sort, filter and retry
 * go back to the presenter. Navigation to a product or to the filters goes through one object that
 * serves as both error handler and router.
 */
package ru.syneren.eshop.ui.catalog.products

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.catalog.categories.ErrorHandler
import ru.syneren.eshop.catalog.categories.InitialState
import ru.syneren.eshop.catalog.categories.ProductsPresenter
import ru.syneren.eshop.catalog.categories.ProductsRouter
import ru.syneren.eshop.catalog.categories.ProductsView
import ru.syneren.eshop.domain.entity.ShoppingCartItem
import ru.syneren.eshop.entity.catalog.SortOrder
import ru.syneren.eshop.ui.MvpFragment
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.filters.FiltersFragment

/**
 * A product list, with sorting, the price filter and "+" into the cart.
 */
class ProductsFragment : MvpFragment<ProductsView, ErrorHandler, InitialState, ProductsRouter, ProductsPresenter, ProductsArgs>() {
    /**
     * Assigned in initView; setting products before then reads it uninitialized and throws.
     */
    private lateinit var adapter: ProductsAdapter

    override val layoutId: Int = R.layout.catalog_products_fragment
    override val serializer: KSerializer<ProductsArgs> = ProductsArgs.serializer()

    /**
     * These are getters rather than stored values because actions is declared below and would
     * still be null when they were initialized.
     */
    override val viewMethods: ErrorHandler
        get() = actions
    override val navigation: ProductsRouter
        get() = actions

    private val actions = object : ErrorHandler {
        override fun onError() {
            // The error view stays shown until loading starts again, which hides it.
            find<View>(R.id.errorView).visibility = View.VISIBLE
        }

        override fun openCatalogItem(catalogItemId: String) {
            router.navigateTo(ScreenRequest(catalogItemArgs(catalogItemId), true, false))
        }

        override fun openFilters(categoryId: String?, productsIds: List<String>?, query: String?) {
            router.navigateTo(ScreenRequest(FiltersFragment.Args(categoryId, productsIds, query), true, false))
        }
    }

    /**
     * Passes the screen arguments to the presenter unchanged.
     */
    override fun createPresenter() = ProductsPresenter(args.title, args.categoryId, args.productsIds, args.query)

    override fun createView(): ProductsView = object : ProductsView {
        // Initial values set backing fields without running setters, so the views change only on
        // later assignments.
        override var selectedOrder: SortOrder = SortOrder.PRICE_MIN
            set(value) {
                field = value
                find<TextView>(R.id.sortButton).setText(sortLabel(value))
            }

        override var isLoadingShowed: Boolean = true
            set(value) {
                field = value
                find<View>(R.id.loadingView).visibility = if (value) View.VISIBLE else View.GONE
                // Hiding the error only when loading starts lets a retry clear it; ending the load
                // leaves the error view as it is.
                if (value) find<View>(R.id.errorView).visibility = View.GONE
            }

        override var isSortAndFiltersVisible: Boolean = false
            set(value) {
                field = value
                find<View>(R.id.sortAndFilterView).visibility = if (value) View.VISIBLE else View.GONE
            }

        override var products: List<ShoppingCartItem>? = null
            set(value) {
                field = value
                adapter.items = value.orEmpty()
            }

        override var title: String? = null
            set(value) {
                field = value
                toolbar.title = value
            }

        override fun showMessage(message: String) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun initView() {
        adapter = ProductsAdapter({ presenter.onItemClick(it) }, { presenter.addToCart(it) })
        find<RecyclerView>(R.id.productsView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProductsFragment.adapter
        }
        find<View>(R.id.sortButton).setOnClickListener { chooseSortOrder() }
        find<View>(R.id.filterButton).setOnClickListener { presenter.openFilters() }
        find<View>(R.id.retryButton).setOnClickListener { presenter.onRetry() }
    }

    private fun chooseSortOrder() {
        // Rows follow enum order, so which indexes straight into orders.
        val orders = SortOrder.values()
        AlertDialog.Builder(requireContext())
            .setItems(orders.map { getString(sortLabel(it)) }.toTypedArray()) { _, which -> presenter.setSortOrder(orders[which]) }
            .show()
    }

    /**
     * Throws if the fragment has no view or if the id is missing from it.
     */
    private fun <T : View> find(id: Int): T = requireView().findViewById<T>(id)!!

    companion object {
        /**
         * The when is used as an expression, so it must cover every SortOrder; a new constant will
         * not compile until it gets a label.
         */
        fun sortLabel(order: SortOrder) = when (order) {
            SortOrder.ABC -> R.string.catalog_sort_abc
            SortOrder.PRICE_MIN -> R.string.catalog_sort_price_min
            SortOrder.PRICE_MAX -> R.string.catalog_sort_price_max
        }
    }
}
