/*
 * Checks the shops tab end to end against a local ShopServer. It covers the city list, a city's
 * shops with addresses, hours and phones, and marking a favourite. It then opens the same city
 * again after the server stops, when the data comes from what the device kept. openCity is the
 * shared path from a city name to its shop list and waits at both steps, since each list fills
 * asynchronously. A second test checks the hours formatter on its own.
 */
package ru.syneren.eshop.ui.shops

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.SLWorkTime
import app.model.WeekWorkTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import ru.eshop.sonycentre.R
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.di.shop.repository.FavoriteShopsRepository
import ru.syneren.eshop.tabScreen
import ru.syneren.eshop.textViews
import ru.syneren.eshop.ui.main.MainActivity
import ru.syneren.eshop.ui.utils.formatTimeRange
import stubs.server.ShopServer

@RunWith(RobolectricTestRunner::class)
class ShopsTest {
    /**
     * Returns the shops screen's root view. single throws if no city, or more than one, has
     * exactly this name.
     */
    private fun MainActivity.openCity(name: String): View {
        val cities = tabScreen(ScreenType.SHOPS) as CitiesFragment
        // Polls because the city names arrive after a load; clicking before they exist would find
        // nothing.
        RunningApp.waitFor { cities.requireView().textViews(R.id.listCityNameView).isNotEmpty() }
        cities.requireView().textViews(R.id.listCityNameView).single { it.text == name }.performClick()
        RunningApp.idle()
        val shops = tabScreen(ScreenType.SHOPS) as ShopsFragment
        RunningApp.waitFor { shops.requireView().textViews(R.id.nameView).isNotEmpty() }
        return shops.requireView()
    }

    /**
     * Only visible TextViews count, so a field a row hides does not show up as an empty string.
     */
    private fun View.texts(id: Int) = textViews(id).filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    @Test
    fun theShopsTabListsACitysShopsAndMarksAFavouriteKeptForWhenTheServerIsDown() {
        val server = ShopServer().start()
        val url = server.baseUrl
        // The app is launched against the local server's address, so every request in this test
        // goes there.
        val activity = RunningApp.launch(baseUrl = url)
        activity.selectMenuTab(ScreenType.SHOPS)
        RunningApp.idle()
        RunningApp.waitFor { (activity.tabScreen(ScreenType.SHOPS) as CitiesFragment).requireView().textViews(R.id.listCityNameView).size == 2 }
        assertEquals(listOf("Москва", "Санкт-Петербург"),
            activity.tabScreen(ScreenType.SHOPS)!!.requireView().texts(R.id.listCityNameView))

        // The warehouse is hidden by the server's data, so it is left out.
        val moscow = activity.openCity("Москва")
        assertEquals(listOf("Sony Centre Тверская", "Sony Centre Кутузовский"), moscow.texts(R.id.nameView))
        assertEquals(listOf("Москва, ул. Тверская, 8", "Москва, Кутузовский пр., 48"), moscow.texts(R.id.shopAddressText))
        // Only the first shop's hours are checked.
        assertEquals("10:00 - 22:00", moscow.texts(R.id.shopWorkTimeText).first())
        assertEquals(listOf("+7 (495) 000-00-01", "+7 (495) 000-00-02"), moscow.texts(R.id.shopPhoneText))

        val rows = moscow.findViewById<RecyclerView>(R.id.shopsView)!!
        rows.getChildAt(0).findViewById<View>(R.id.shopFavoritesButton)!!.performClick()
        RunningApp.idle()
        assertTrue(rows.getChildAt(0).findViewById<View>(R.id.shopFavoritesButton)!!.isSelected)
        // The favourite is stored by shop id; msk-1 belongs to the first row, the one clicked.
        assertEquals(listOf("msk-1"), AppKodeinHolder.get().direct.instance<FavoriteShopsRepository>().getAll())

        // Without the server, the city's shops come from the device, with the favourite.
        server.stop()
        // Leaves the shops screen for the city list inside the SHOPS tab's own navigation. The
        // server is already down, so openCity's wait for city names passes only if the cities also
        // come from the device.
        activity.navigationHolder.getNavigation(ScreenType.SHOPS).router.exit()
        RunningApp.idle()
        val again = activity.openCity("Москва")
        assertEquals(listOf("Sony Centre Тверская", "Sony Centre Кутузовский"), again.texts(R.id.nameView))
        assertTrue(again.findViewById<RecyclerView>(R.id.shopsView)!!.getChildAt(0).findViewById<View>(R.id.shopFavoritesButton)!!.isSelected)
    }

    @Test
    fun todaysHoursAreFormattedAndADayOffHasNone() {
        // Times are seconds from midnight: 9 × 3600 = 32400 is 09:00, and 18 × 3600 + 30 × 60 =
        // 66600 is 18:30.
        val day = SLWorkTime(9 * 3600L, 18 * 3600L + 30 * 60)
        // All seven days are equal, so the result does not depend on which weekday the test runs.
        assertEquals("09:00 - 18:30", WeekWorkTime(day, day, day, day, day, day, day).formatTimeRange())
        // With no day's hours given, today's range is null rather than an empty string.
        assertNull(WeekWorkTime().formatTimeRange())
    }
}
