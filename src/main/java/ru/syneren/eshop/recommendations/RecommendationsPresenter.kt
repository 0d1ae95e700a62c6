/*
 * Each time the screen resumes, the stored recently viewed products are folded into
 * Recommendations with withItemFirst, and the resulting items go to the view state. A product
 * click goes to the router together with isFromShoppingCart. A "+" click runs
 * UpdateShoppingCartUseCase through an executor with an ItemSelectedEvent tagged
 * "recommendations". The initial state records whether the configuration has a shopping-cart
 * screen.
 */
package ru.syneren.eshop.recommendations

import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.Configuration
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.di.viewed.repository.RecentlyViewedRepository
import ru.syneren.eshop.domain.recommendation.Recommendations
import ru.syneren.eshop.interactor.cart.ItemSelectedEvent
import ru.syneren.eshop.interactor.cart.UpdateShoppingCartUseCase
import ru.syneren.eshop.presentation.BasePresenter

/**
 * The recently viewed products, newest first and at most ten, read again each time the screen
 * shows; a product opens on click, and "+" puts one more of it into the cart.
 */
class RecommendationsPresenter(private val isFromShoppingCart: Boolean) :
    BasePresenter<RecommendationsViewState, RecommendationsMarker, ShoppingCartInitialState, RecommendationsRouter>() {

    private val kodein = AppKodeinHolder.getKodein().direct
    private val recentlyViewed = kodein.instance<RecentlyViewedRepository>()

    /**
     * True only when the configuration's screens contain a SHOPPING_CART key.
     */
    override val initialState =
        ShoppingCartInitialState(kodein.instance<Configuration>().screens.containsKey(ScreenType.SHOPPING_CART))

    /**
     * The callback only awaits the result; nothing on screen is changed from here.
     */
    private val updateShoppingCartExecutor = executor(kodein.instance<UpdateShoppingCartUseCase>()) { deferred, _ ->
        deferred.await()
    }

    override fun onResume() {
        super.onResume()
        // Starting from an empty Recommendations, each stored item in turn is passed to
        // withItemFirst together with the running value.
        val recommendations = recentlyViewed.getAll().fold(Recommendations(listOf()), Recommendations::withItemFirst)
        // This runs on every resume, not only on the first attach, so products viewed elsewhere
        // show up when the user comes back.
        viewState.setRecommendations(recommendations.items)
    }

    override fun onDispose() {
        super.onDispose()
        updateShoppingCartExecutor.cancel()
    }

    fun onRecommendationClick(catalogItem: CatalogItemWithRemains) {
        listener.openCatalogItem(catalogItem.id, isFromShoppingCart)
    }

    fun onIncreaseShoppingCartClick(catalogItem: CatalogItemWithRemains) {
        // The event carries the fixed source string "recommendations".
        updateShoppingCartExecutor.execute(ItemSelectedEvent(catalogItem, "recommendations"))
    }
}
