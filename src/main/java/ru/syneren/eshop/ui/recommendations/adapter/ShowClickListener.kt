/*
 * Forwards a click on a view to the holder's adapter as onShowClick, passing the item fixed when
 * the listener was created.
 */
package ru.syneren.eshop.ui.recommendations.adapter

import android.view.View
import ru.syneren.eshop.catalog2.CatalogItemWithRemains

internal class ShowClickListener(private val outer: RecommendationsAdapter.ViewHolder, val item: CatalogItemWithRemains) : View.OnClickListener {

    override fun onClick(view: View) {
        outer.adapter.onShowClick(this.item)
    }
}
