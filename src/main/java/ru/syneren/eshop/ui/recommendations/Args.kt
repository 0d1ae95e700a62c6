/*
 * Navigation arguments for the recommendations screen, serialized under a fixed name. The
 * FragmentProvider base builds a RecommendationsFragment, which reads isFromShoppingCart to create
 * its presenter.
 */
package ru.syneren.eshop.ui.recommendations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.syneren.eshop.ui.FragmentProvider

@Serializable
@SerialName("ru.syneren.eshop.ui.recommendations.RecommendationsFragment.Args")
data class Args(
        val isFromShoppingCart: Boolean
) : FragmentProvider<RecommendationsFragment>(::RecommendationsFragment) {
    companion object {
        fun serializer(): KSerializer<Args> = ArgsSerializer
    }
}
