/*
 * Shows the catalog filter screen: a price range view, a confirm button that sends the chosen
 * bounds to the presenter, and a cancel menu item that asks the presenter to cancel. The
 * MvpFragment base is given its layout, background, view state (FiltersViewImpl), navigation
 * (FiltersActionsImpl) and view methods with no overrides, and the presenter is built from the
 * serialized Args. Both initView and the view state reach layout views through synthetic
 * properties, so they depend on the layout already being inflated.
 */
package ru.syneren.eshop.ui.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup


import kotlinx.android.synthetic.main.catalog_filters_fragment.*

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import ru.eshop.sonycentre.R
import ru.syneren.eshop.catalog.categories.FiltersInitialState
import ru.syneren.eshop.catalog.categories.FiltersPresenter
import ru.syneren.eshop.catalog.categories.FiltersRouter
import ru.syneren.eshop.catalog.categories.FiltersView
import ru.syneren.eshop.catalog.categories.FiltersViewState
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.MvpFragment
import ru.syneren.eshop.ui.utils.format.pricePostfix

class FiltersFragment: MvpFragment<FiltersViewState, FiltersView, FiltersInitialState, FiltersRouter, FiltersPresenter, FiltersFragment.Args>() {
    override val viewMethods: FiltersView = EmptyFiltersViewMethods()
    override val navigation: FiltersRouter = FiltersActionsImpl(this)
    override val layoutId: Int
        get() = R.layout.catalog_filters_fragment
    override val mvpBackground: Int
        get() = R.drawable.main_back

    override fun initView() {
        // The label and postfix are set here, and the range values arrive later through the view
        // state's price range.
        priceView.apply {
            filterName = "Цена"
            valuePostfix = pricePostfix()
        }
        confirmFiltersButton.setOnClickListener {
            // The view is read inside the click handler, so the bounds sent are the ones shown at
            // the moment of the click.
            val rangeView = priceView
            presenter.confirmFilters(rangeView.minValue, rangeView.maxValue)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // Without this flag the fragment never gets onCreateOptionsMenu, so the cancel item
            // would not appear.
            setHasOptionsMenu(true)
        }
    }


    /**
     * All three arguments are nullable and are passed to the presenter as given.
     */
    override fun createPresenter(): FiltersPresenter = FiltersPresenter(args.categoryId, args.productsIds, args.query)

    override fun createView(): FiltersViewState = FiltersViewImpl(this)

    override val serializer: KSerializer<Args> = Args.serializer()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The item is added in code, and its id is the one onOptionsItemSelected checks for.
        menu.add(Menu.FIRST, R.id.catalog_filters_cancel_item_menu, 0, R.string.catalog_filters_cancel).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the cancel item is handled here; returning false for any other item leaves it to
        // other handlers.
        return when(item.itemId){
            R.id.catalog_filters_cancel_item_menu -> {
                presenter.cancelFilters()
                true
            }
            else -> false
        }
    }

    /**
     * Read back through serializer, so any change to these fields alters the stored
     * arguments format.
     */
    @Serializable
    data class Args(
        val categoryId: String?,
        val productsIds: List<String>?,
        val query: String?
    ): FragmentProvider<FiltersFragment>(::FiltersFragment) {
        /**
         * The companion serializer returns FiltersArgsSerializer, and the fragment's serializer
         * property takes it from here.
         */
        companion object {
            fun serializer(): KSerializer<Args> = FiltersArgsSerializer
        }
    }
}
