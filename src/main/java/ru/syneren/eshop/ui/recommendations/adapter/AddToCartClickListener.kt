package ru.syneren.eshop.ui.recommendations.adapter

import android.view.View
import ru.syneren.eshop.catalog2.CatalogItemWithRemains

/**
 * On click, hands the item captured at construction to the holder's adapter to add to the cart.
 */
internal class AddToCartClickListener(private val outer: RecommendationsAdapter.ViewHolder, val item: CatalogItemWithRemains) : View.OnClickListener {

    override fun onClick(view: View) {
        outer.adapter.onAddToCartClick(this.item)
    }
}
