/*
 * Moves the main activity between tab screens and handles its start-up and deep links. setup
 * prepares the window and views and, when the menu has a shops screen, asks for fine location
 * access. The open* methods pick a screen type and go through navigate, which selects that tab and
 * pushes a ScreenRequest onto the tab's own router. showScreen swaps the visible fragment and
 * creates one on first use, tagged with the type name. handleIntent turns the launch intent into a
 * URI and passes its host, trimmed path and parsed parameters to the presenter's route.
 */
package ru.syneren.eshop.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.github.terrakok.cicerone.Screen
import com.google.android.material.snackbar.Snackbar
import java.net.URI
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.contract.main.MainNavigator
import ru.syneren.eshop.ui.ScreenFragment
import ru.syneren.eshop.ui.ScreenFragmentProvider
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.board.page.BoardArgs
import ru.syneren.eshop.ui.catalog.category.CategoryArgs
import ru.syneren.eshop.ui.catalog.products.ProductsArgs
import ru.syneren.eshop.ui.catalog.details.Args
import ru.syneren.eshop.ui.main.util.DeepLinkParser

class MainNavigatorImpl(
        private val activity: MainActivity
) : MainNavigator {
    private fun showLocationPermissionSnackbar(activity: AppCompatActivity) {
        val action = PermissionRequestAction(activity)
        val permissionCheck = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
        // Runtime permissions exist only from API 23 (M), so nothing is shown or requested below
        // that or when access is already granted.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                val informerView = this.activity.findCachedViewById(ViewIds.content_view) as FrameLayout
                val snackbar = Snackbar.make(informerView, R.string
                        .location_permission_not_granted, Snackbar.LENGTH_INDEFINITE)
                // Overrides the indefinite length so the snackbar hides after 2500 ms; its button
                // runs the same request action as the else branch.
                snackbar.duration = 2500
                snackbar.setAction(R.string.btn_get_permission, ClickActionListener(action))
                snackbar.show()
            } else {
                // No rationale is due, as on a first ask, so the system dialog is requested
                // directly.
                action()
            }
        }
    }

    override fun setup() {
        activity.window.setBackgroundDrawable(null)
        activity.initViews()
        if (activity.menuConfig.screens.containsKey(ScreenType.SHOPS)) {
            showLocationPermissionSnackbar(activity)
        }
    }

    /**
     * Only switches tabs; no request is pushed onto the cart's router.
     */
    override fun openShoppingCart() {
        activity.selectMenuTab(ScreenType.SHOPPING_CART)
    }

    override fun openBoard(boardId: String) =
            navigate(ScreenType.BOARD, ScreenRequest(BoardArgs(boardId, null, false), true, true))

    /**
     * Same as openBoard except for the third BoardArgs argument.
     */
    override fun openCatalogBoard(catalogBoardId: String) =
            navigate(ScreenType.BOARD, ScreenRequest(BoardArgs(catalogBoardId, null, true), true, true))

    override fun openCategory(categoryId: String) {
        navigate(ScreenType.CATALOG, ScreenRequest(CategoryArgs(null, categoryId), true, true))
    }

    override fun handleIntent() {
        try {
            // The "u" extra takes precedence over the intent data; when both are absent
            // deepLinkUri is null and nothing is opened.
            val deepLinkLabel = activity.intent.getStringExtra("u")
            val deepLinkUri = if (deepLinkLabel != null) {
                URI.create(deepLinkLabel)
            } else {
                activity.intent.data?.run {
                    // Rebuilds the data Uri with its host in the scheme position; a missing part
                    // is interpolated as the text null.
                    URI.create("${host}:/$path?$query")
                }
            }
            deepLinkUri?.run { openDeepLink(deepLinkUri) }
        } catch (e: Exception) {
            // Any parse or routing failure, including one thrown inside openDeepLink, is only
            // logged, and it is dropped silently when errorLogger is null.
            MainActivity.errorLogger?.log(e)
        }
    }

    private fun openDeepLink(uri: URI) {
        // strip the first and the last character of the path
        val path = uri.path.drop(1).dropLast(1)
        val host = uri.host
        DeepLinkParser.parse(uri).run {
            activity.presenter.route(host, path, this)
        }
    }

    override fun showScreen(type: ScreenType, updateMenu: Boolean) {
        if (updateMenu) {
            activity.selectMenuTab(type)
        }
        val fragmentManager = activity.supportFragmentManager
        // The first visible fragment counts as current; destination is found by the tag type.name
        // given when it was added.
        val current = fragmentManager.fragments.find { it.isVisible }
        val destination = fragmentManager.findFragmentByTag(type.name)
        // The screen is already visible, so no transaction is made, though the menu tab was still
        // updated above.
        if (current != null && destination != null && current === destination) {
            // no action needed
            return
        }
        val transaction = fragmentManager.beginTransaction()
        // On first visit the fragment is built from the type, given its arguments and added
        // visible, and onShown is not called for it.
        if (destination == null) {
            val fragmentCreator: FragmentProvider<ScreenFragment> = ScreenFragmentProvider(type)
            val fragmentInstance = fragmentCreator.factory.invoke()
            fragmentInstance.applyArgs(fragmentCreator)
            transaction.add(R.id.content_view, fragmentInstance, type.name)
        }
        current?.run { transaction.hide(this) }
        // An existing fragment is shown and told so before the commit runs.
        destination?.run {
            transaction.show(this)
            (destination as? ScreenFragment)?.onShown()
        }
        // commitNow applies synchronously, so the next showScreen already sees this fragment as
        // visible.
        transaction.commitNow()
    }

    override fun openProducts(productsIds: List<String>, title: String) {
        navigate(ScreenType.CATALOG, ScreenRequest(ProductsArgs(title, null, productsIds, null), true, true))
    }

    override fun openCatalogItem(catalogItemId: String) {
        navigate(ScreenType.CATALOG, ScreenRequest(Args(catalogItemId, emptyList(), false), true, true))
    }

    /**
     * Each route selects the tab before navigating, so the request lands on that type's router
     * while its tab is selected.
     */
    private fun navigate(type: ScreenType, request: Screen) {
        activity.selectMenuTab(type)
        activity.navigationHolder.getNavigation(type).router.navigateTo(request)
    }

}
