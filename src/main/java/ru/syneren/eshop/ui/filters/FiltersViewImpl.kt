/*
 * Applies presenter state to the filters layout. Assigning a price range passes its four server
 * bounds to the price view, and switching loading shows either the loading view or the content
 * root. Both setters touch views, so values should be assigned only once the layout exists.
 */
package ru.syneren.eshop.ui.filters

import android.view.View

import kotlinx.android.synthetic.main.catalog_filters_fragment.*

import ru.syneren.eshop.catalog.categories.FiltersViewState
import ru.syneren.eshop.catalog2.PriceRange

internal class FiltersViewImpl(
    private val fragment: FiltersFragment
): FiltersViewState {

    override var priceRange: PriceRange? = null
        set(value) {
            // A null range leaves the price view as it is, but null is still stored.
            if(value != null){
                fragment.priceView.setValues(
                    minFromServer = value.minFromServer(),
                    maxFromServer = value.maxFromServer(),
                    minToServer = value.minToServer(),
                    maxToServer = value.maxToServer()
                )
            }
            field = value
        }

    /**
     * The initializer writes only the backing field without running the setter, so the views keep
     * their layout visibility until the first assignment.
     */
    override var isLoadingShowed: Boolean = true
        set(value) {
            fragment.loadingView.apply {
                visibility = if(value) View.VISIBLE else View.GONE
            }
            fragment.contentRoot.apply {
                visibility = if(value) View.GONE else View.VISIBLE
            }
            field = value
        }




}
