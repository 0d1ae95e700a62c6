/*
 * A RecommendationsMarker with no members of its own, used as the recommendations fragment's view
 * methods.
 */
package ru.syneren.eshop.ui.recommendations

import ru.syneren.eshop.recommendations.RecommendationsMarker

class NoOpRecommendationListener : RecommendationsMarker
