/*
 * Hosts the recommendations list. The fragment creates a RecommendationsPresenter from its Args, a
 * RecommendationsViewImpl that pushes the presenter's lists into the adapter, and a
 * RecommendationsNavigation for opening items. Adapter callbacks go straight to presenter methods.
 * The view impl reads recommendationsAdapter and recommendationsView from this fragment, so the
 * adapter must be set up before any list is delivered.
 */
package ru.syneren.eshop.ui.recommendations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.recommendations_fragment.*
import kotlinx.serialization.KSerializer

import org.jetbrains.anko.dip

import ru.eshop.sonycentre.R
import ru.syneren.eshop.recommendations.RecommendationsMarker
import ru.syneren.eshop.recommendations.RecommendationsPresenter
import ru.syneren.eshop.recommendations.RecommendationsRouter
import ru.syneren.eshop.recommendations.RecommendationsViewState
import ru.syneren.eshop.recommendations.ShoppingCartInitialState
import ru.syneren.eshop.ui.BaseFragment
import ru.syneren.eshop.ui.recommendations.adapter.RecommendationsAdapter
import ru.syneren.eshop.ui.recommendations.decoration.SpacingItemDecoration

class RecommendationsFragment : BaseFragment<RecommendationsViewState, RecommendationsMarker, ShoppingCartInitialState, RecommendationsRouter,
        RecommendationsPresenter, Args>() {

    override val navigation: RecommendationsRouter = RecommendationsNavigation(this)

    override val viewMethods: RecommendationsMarker = NoOpRecommendationListener()

    override val serializer: KSerializer<Args> = Args.serializer()

    /**
     * RecommendationsViewImpl reads this field, so a setRecommendations call before
     * setupRecyclerView fails while the field is still uninitialized.
     */
    internal lateinit var recommendationsAdapter: RecommendationsAdapter

    override fun setupRecyclerView() {
        // The cart flag is read once here and passed as a plain value, so later changes to the
        // initial state do not reach this adapter.
        recommendationsAdapter = RecommendationsAdapter(
                onRecommendationClick = presenter::onRecommendationClick,
                onIncreaseShoppingCartClick = presenter::onIncreaseShoppingCartClick,
                shoppingCartEnabled = shoppingCartInitialState.isShoppingCartEnabled()
        )
        recommendationsView.run {
            // The spacing values are in dp, converted to pixels: 8 left, 16 top and 24 bottom.
            this.addItemDecoration(SpacingItemDecoration(left = context.dip(8), top = context.dip(16), bottom = context.dip(24)))
            this.adapter = recommendationsAdapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.recommendations_fragment, container, false)
    }

    override fun createPresenter(): RecommendationsPresenter {
        return RecommendationsPresenter(args.isFromShoppingCart)
    }

    override fun createView(): RecommendationsViewState {
        return RecommendationsViewImpl(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
