package ru.syneren.eshop.ui.main

import android.os.Handler
import android.os.Looper
import com.squareup.sqldelight.Query
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.contract.MainView
import ru.syneren.eshop.contract.MainViewState
import ru.syneren.eshop.contract.main.MainNavigator
import ru.syneren.eshop.data.repository.MenuRepository
import ru.syneren.eshop.presentation.BasePresenter

/**
 * The main screen: the tabs of the configured menu, deep links, and the offline state.
 */
class MainPresenter : BasePresenter<MainViewState, MainView, ScreenType, MainNavigator>() {
    private val menuItems = AppKodeinHolder.getKodein().direct.instance<MenuRepository>().getMenuItems()
    private val cartItems = AppKodeinHolder.getKodein().direct.instance<AppDatabase>().cartItemQueries().selectAll()
    private val handler = Handler(Looper.getMainLooper())
    private val cartListener = object : Query.Listener {
        override fun queryResultsChanged() {
            handler.post { showCartCount() }
        }
    }

    /**
     * The first tab of the menu is shown first.
     */
    override val initialState: ScreenType
        get() = menuItems.first().type

    override fun onFirstViewAttach() {
        listener.setup()
        listener.showScreen(initialState, true)
        cartItems.addListener(cartListener)
        showCartCount()
    }

    override fun onDestroy() {
        cartItems.removeListener(cartListener)
    }

    /**
     * The cart tab shows how many products are in the cart.
     */
    private fun showCartCount() {
        viewState.setCartItemsCount(cartItems.executeAsList().size)
    }

    fun selectScreen(type: ScreenType) {
        listener.showScreen(type, false)
    }

    fun setEnabled(enabled: Boolean) {
        viewState.setEnabled(enabled)
    }

    /**
     * Opens what a deep link names: [host] is the kind of screen, [path] its id.
     */
    fun route(host: String?, path: String, params: Map<String, String>) {
        when (host) {
            "board" -> listener.openBoard(path)
            "catalog-board" -> listener.openCatalogBoard(path)
            "category" -> listener.openCategory(path)
            "products" -> listener.openProducts(params["ids"].orEmpty().split(',').filter { it.isNotEmpty() }, params["title"].orEmpty())
            "item" -> listener.openCatalogItem(path)
            "cart" -> listener.openShoppingCart()
            // The menu holds five tabs at most: screens left out of it open by their links.
            "about" -> listener.showScreen(ScreenType.ABOUT, false)
            "contacts" -> listener.showScreen(ScreenType.FEEDBACK, false)
        }
    }
}
