/*
 * Keeps the last list it was given and passes each new list to the fragment's adapter. The
 * visibility and scroll updates are posted with a zero delay, so they run after the current
 * message.
 */
package ru.syneren.eshop.ui.recommendations

import kotlinx.android.synthetic.main.recommendations_fragment.*

import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.recommendations.RecommendationsViewState

class RecommendationsViewImpl(val fragment: RecommendationsFragment) : RecommendationsViewState {

    private var recommendations: List<CatalogItemWithRemains> = listOf()

    override fun getRecommendations(): List<CatalogItemWithRemains> {
        return recommendations
    }

    override fun setRecommendations(recommendations: List<CatalogItemWithRemains>) {
        fragment.recommendationsAdapter.setRecommendations(recommendations)
        fragment.view?.postDelayed(VisibilityUpdater(this, recommendations), 0)
        // The check runs against the previous list before the assignment below replaces it; only a
        // longer list triggers the scroll to the top.
        if (recommendations.size > this.recommendations.size) {
            fragment.recommendationsView?.postDelayed(ScrollToTopRunnable(this), 0)
        }
        this.recommendations = recommendations
    }

}
