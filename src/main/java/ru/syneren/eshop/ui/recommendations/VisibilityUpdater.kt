/*
 * Shows the fragment's root view when the captured list has items and hides it when the list is
 * empty. It is skipped if the view no longer exists.
 */
package ru.syneren.eshop.ui.recommendations

import androidx.core.view.isVisible

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

class VisibilityUpdater(
        private val holder: RecommendationsViewImpl,
        private val recommendations: List<CatalogItemWithRemains>
) : Runnable {
    override fun run() {
        val view = holder.fragment.view
        if (view !== null) {
            view.isVisible = recommendations.isNotEmpty()
        }
    }
}
