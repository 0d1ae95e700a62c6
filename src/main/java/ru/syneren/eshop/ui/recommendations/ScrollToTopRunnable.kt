/*
 * Scrolls the recommendations list to its first item, and does nothing once the list view is gone.
 */
package ru.syneren.eshop.ui.recommendations

import kotlinx.android.synthetic.main.recommendations_fragment.*

class ScrollToTopRunnable(private val holder: RecommendationsViewImpl) : Runnable {
    override fun run() {
        holder.fragment.recommendationsView?.scrollToPosition(0)
    }
}
