/*
 * Keeps the slider indicator in step with the list: on each scroll it selects the first visible
 * item position.
 */
package ru.syneren.eshop.ui.catalog.details

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.fragment_catalog_item_details.*

class PageScrollListener(private val fragment: CatalogItemDetailsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        (recyclerView.layoutManager as LinearLayoutManager).run {
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item is
            // visible.
            fragment.sliderIndicator.setSelection(findFirstVisibleItemPosition())
        }
    }
}
