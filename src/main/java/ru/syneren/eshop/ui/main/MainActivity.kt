/*
 * Builds the bottom menu from the menu repository and sends deep links and back presses to per-tab
 * routers. initViews inflates the layout once, adds an item per configured tab and posts
 * ActivityStartRunnable, while onCreate and onNewIntent hand the intent to the navigator. Views
 * come through a cache that initViews clears after inflating, and a network callback lives from
 * onCreate to onDestroy.
 */
package ru.syneren.eshop.ui.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.View
import app.screen.args.PresenterActivity
import app.screen.base.PresenterScreen
import com.google.android.material.bottomnavigation.BottomNavigationView
import logging.lib.core.api.Logger
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.eshop.sonycentre.R
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.Configuration
import ru.syneren.eshop.MenuItem
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.contract.MainView
import ru.syneren.eshop.contract.MainViewState
import ru.syneren.eshop.contract.main.MainNavigator
import ru.syneren.eshop.data.repository.MenuRepository

/**
 * The app's one activity: the bottom menu of the configured tabs over the tab's screens.
 */
class MainActivity : PresenterActivity<MainViewState, MainView, ScreenType, MainNavigator, MainPresenter>() {
    /**
     * Routers per tab; onBackPressed reads the visible fragment's tag as the ScreenType whose
     * router gets the back press.
     */
    val navigationHolder = NavigationHolder()
    /**
     * Both are resolved from the DI container on first use rather than when the activity is
     * constructed.
     */
    val menuConfig: Configuration by lazy { AppKodeinHolder.getKodein().direct.instance<Configuration>() }
    val menuItemsProvider: MenuRepository by lazy { AppKodeinHolder.getKodein().direct.instance<MenuRepository>() }
    private val navigator = MainNavigatorImpl(this)
    /**
     * Filled by findCachedViewById; initViews clears it after inflating a new layout so that no
     * entry points at a replaced view.
     */
    private val cachedViews = HashMap<Int, View?>()
    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    private var networkCallback: NetworkStateCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = NetworkStateCallback(this, connectivityManager).also {
            connectivityManager.registerDefaultNetworkCallback(it)
        }
        // Once the window is up, so that the tab shown first counts as the current one.
        window.decorView.post { navigator.handleIntent() }
    }

    override fun onDestroy() {
        networkCallback?.let { (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleIntent takes no argument, so the new intent is stored first as the activity's
        // intent.
        setIntent(intent)
        navigator.handleIntent()
    }

    override fun onBackPressed() {
        // With no visible fragment the default back handling runs; otherwise the fragment's tag
        // must be a ScreenType name, or valueOf throws.
        val current = supportFragmentManager.fragments.find { it.isVisible }
        if (current == null) {
            super.onBackPressed()
        } else {
            navigationHolder.getNavigation(ScreenType.valueOf(current.tag!!)).router.exit()
        }
    }

    override fun createPresenter() = MainPresenter()

    override fun createViewState(): MainViewState = NavMenuViewImpl(this)

    override fun createViewMethods(): MainView = EmptyContractImpl()

    override fun createRouter(): MainNavigator = navigator

    /**
     * Sets up the views once; later calls find them in place.
     */
    override fun initViews() {
        // The menu view's presence marks that the layout is already inflated.
        if (findCachedViewById(ViewIds.menu_view) != null) return
        setContentView(R.layout.main_activity)
        cachedViews.clear()
        // Each item's id and order are its index in the repository list, as selectMenuTab expects,
        // and its click listener comes from the constructor at that index in tabListeners, so the
        // menu takes at most six tabs.
        val menu = (findCachedViewById(ViewIds.menu_view) as BottomNavigationView).menu
        menuItemsProvider.getMenuItems().forEachIndexed { index, tab ->
            menu.add(Menu.NONE, index, index, tab.title)
                .setIcon(resources.getIdentifier(tab.icon, "drawable", packageName))
                .setOnMenuItemClickListener(tabListeners[index](tab, this))
        }
        // The loader shows from here on; ActivityStartRunnable is posted to run on a later pass of
        // the main thread.
        setLoadingVisible(true)
        window.decorView.post(ActivityStartRunnable(this))
    }

    /**
     * Selects the tab as a tap on it does, which shows its screen.
     */
    fun selectMenuTab(type: ScreenType) {
        (findCachedViewById(ViewIds.menu_view) as BottomNavigationView).selectedItemId =
            menuItemsProvider.getMenuItems().indexOfFirst { it.type == type }
    }

    fun setLoadingVisible(visible: Boolean) {
        findCachedViewById(R.id.main_loader)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null result is not cached, so a missing id is looked up again on every call.
     */
    fun findCachedViewById(id: Int): View? = cachedViews[id] ?: findViewById<View>(id)?.also { cachedViews[id] = it }

    companion object : PresenterScreen() {
        private val tabListeners: List<(MenuItem, MainActivity) -> android.view.MenuItem.OnMenuItemClickListener> =
            listOf(::MenuTabClickListenerA, ::MenuTabClickListenerB, ::MenuTabClickListenerC,
                ::MenuTabClickListenerD, ::MenuTabClickListenerE, ::MenuTabClickListenerF)

        val errorLogger: Logger?
            get() = logger
    }
}
