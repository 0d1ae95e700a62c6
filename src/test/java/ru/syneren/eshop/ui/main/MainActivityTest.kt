/*
 * Checks the main activity's shell. It covers the bottom menu's five tabs and switching between
 * them, the cart tab's badge, deep links passed in the "u" extra, the bar that shows when the
 * network is lost, and the location request at launch. Tabs are compared by the tag of the one
 * visible fragment.
 */
package ru.syneren.eshop.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.crashlytics.android.Crashlytics
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.yandex.metrica.YandexMetrica
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import app.model.Measure
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.domain.catalog.repository.CatalogRepo

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun MainActivity.menu() = findViewById<BottomNavigationView>(ViewIds.menu_view)

    /**
     * single() also fails when more than one tab is visible, so it checks that the tabs hide one
     * another.
     */
    private fun MainActivity.visibleTab() = supportFragmentManager.fragments.single { it.isVisible }.tag

    @Test
    fun theMenuComesFromTheConfigurationAndATabShowsItsScreen() {
        val activity = RunningApp.launch()
        val menu = activity.menu().menu
        assertEquals(listOf("Главная", "Каталог", "Корзина", "Карта", "Магазины"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals("BOARD", activity.visibleTab())

        // Selects the item with id 1, which the test expects to be the second one, "Каталог".
        menu.performIdentifierAction(1, 0)
        RunningApp.idle()
        assertEquals("CATALOG", activity.visibleTab())
        assertTrue(menu.getItem(1).isChecked)
    }

    @Test
    fun theCartTabCountsTheProductsInTheCart() {
        val activity = RunningApp.launch()
        val kodein = AppKodeinHolder.get().direct
        val item = CatalogItemWithRemains("p1", null, null, "", emptyList(), "", null, Measure.U, "Наушники",
            1990f, 1f, emptyList(), emptyList(), emptyList(), null, false, 0L)
        kodein.instance<CatalogRepo>().save(item)
        // Two units of one product give a badge of 1, because the badge counts products, not
        // units.
        kodein.instance<ShoppingCartRepository>().updateQuantity("p1", 2f)
        RunningApp.idle()

        // Index 2 is the cart, the third item of the menu.
        assertEquals(1, activity.menu().getBadge(2)!!.number)
    }

    @Test
    fun aDeepLinkOpensItsScreenAndABadOneIsLogged() {
        val cart = RunningApp.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("u", "eshop://cart/"))
        assertEquals("SHOPPING_CART", cart.visibleTab())
        val contacts = RunningApp.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("u", "eshop://contacts/"))
        assertEquals("FEEDBACK", contacts.visibleTab())

        // A bad link does not crash the activity; it is reported to both Crashlytics and
        // YandexMetrica.
        RunningApp.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("u", "not a link"))
        assertTrue(Crashlytics.loggedExceptions.any { it is IllegalArgumentException })
        assertTrue(YandexMetrica.errors.any { it.second is IllegalArgumentException })
    }

    @Test
    fun theOfflineBarShowsAfterThreeSecondsWithoutNetwork() {
        val activity = RunningApp.launch()
        val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // single() requires the activity to have registered exactly one network callback.
        val callback = connectivity.networkCallbacks.single()
        val bar = activity.findViewById<View>(ViewIds.noNetworkView)
        // With no active network, a direct connectivity check agrees with the lost callback.
        connectivity.setActiveNetworkInfo(null)

        callback.onLost(ShadowNetwork.newInstance(1))
        // The bar is still hidden after two seconds and shown after four, so its delay falls
        // between them.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, bar.visibility)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, bar.visibility)

        // Regaining the network hides the bar at once, with no looper time needed.
        callback.onAvailable(ShadowNetwork.newInstance(1))
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun withShopsInTheMenuTheAppAsksForLocation() {
        val activity = RunningApp.launch()
        // The request is made as soon as the activity starts, with request code 1.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        assertEquals(1, request.requestCode)
    }
}
