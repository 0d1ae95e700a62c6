/*
 * One-shot layout listener. After a layout pass it resets the main scroll view to the top and
 * recomputes price visibility from that position.
 */
package ru.syneren.eshop.ui.catalog.details

import android.view.View
import kotlinx.android.synthetic.main.fragment_catalog_item_details.*
import ru.syneren.eshop.isVisibleInScrollContainer

class LayoutChangeListener(private val fragment: CatalogItemDetailsFragment) : View.OnLayoutChangeListener{
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means each registration runs only once.
        view.removeOnLayoutChangeListener(this)
        // The scroll is reset before the check, so the scrollY passed below is the reset offset.
        fragment.mainScrollView.scrollTo(0, 0)

        //view может быть ещё не создан
        if (fragment.defaultPriceContainer != null) {
            fragment.updatePriceVisibility(
                fragment.mainScrollView.scrollY,
                fragment.defaultPriceContainer.isVisibleInScrollContainer(
                    fragment.mainScrollView
                )
            )
        }
    }
}
