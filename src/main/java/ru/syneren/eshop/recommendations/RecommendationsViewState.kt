package ru.syneren.eshop.recommendations

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

/**
 * The recently viewed products the strip shows, newest first.
 */
interface RecommendationsViewState {
    fun getRecommendations(): List<CatalogItemWithRemains>

    fun setRecommendations(recommendations: List<CatalogItemWithRemains>)
}
