/*
 * On every scroll of the main NestedScrollView, it passes the new vertical offset to
 * updatePriceVisibility, along with whether the default price container is visible inside
 * mainScrollView. It does the same check as LayoutChangeListener, but on each scroll instead of
 * once after layout.
 */
package ru.syneren.eshop.ui.catalog.details

import androidx.core.widget.NestedScrollView
import kotlinx.android.synthetic.main.fragment_catalog_item_details.*
import ru.syneren.eshop.isVisibleInScrollContainer

class ScrollChangeListener(private val fragment: CatalogItemDetailsFragment): NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        scrollView: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        //view может быть ещё не создан
        if (fragment.defaultPriceContainer != null) {
            // The offset comes from the callback's scrollY; the scrollView argument is not used.
            fragment.updatePriceVisibility(
                scrollY, fragment.defaultPriceContainer.isVisibleInScrollContainer(
                    fragment.mainScrollView
                )
            )
        }
    }
}
