/*
 * Drives the about tab in Robolectric against a local stub shop server, pointing the launched app
 * at that server's base URL. It checks the block titles and the banner slider after the first
 * load, then fakes a pull-to-refresh and counts the about-document requests in the server log.
 * Finally it stops the server and pulls again, so a failed reload can be checked against what the
 * first load rendered. The steps must run in this order, since each assertion counts on the state
 * the one before it left.
 */
package ru.syneren.eshop.ui.about

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.android.synthetic.main.about_fragment.blocksView
import kotlinx.android.synthetic.main.about_fragment.sliderView
import kotlinx.android.synthetic.main.about_fragment.swipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.eshop.sonycentre.R
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.tabScreen
import ru.syneren.eshop.textViews
import stubs.server.ShopServer

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    /** What a pull does: the spinner shows and the screen's listener is told. */
    private fun SwipeRefreshLayout.pull() {
        // The flag is raised first so the following waitFor has a spinner to watch, and that
        // spinner only clears once the screen's reload ends.
        isRefreshing = true
        // The listener is taken by reflection from the private field mListener; getDeclaredField
        // throws NoSuchFieldException if that field is absent.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun theAboutTabShowsBannersAndBlocksAndAPullReloadsThem() {
        val server = ShopServer().start()
        val activity = RunningApp.launch(baseUrl = server.baseUrl)
        activity.presenter.selectScreen(ScreenType.ABOUT)
        RunningApp.idle()
        val screen = activity.tabScreen(ScreenType.ABOUT) as AboutFragment
        // The first load counts as finished once the spinner stops.
        RunningApp.waitFor { !screen.swipeRefreshLayout.isRefreshing }
        fun blocks() = screen.blocksView.textViews(R.id.titleText).map { it.text.toString() }
        assertEquals(listOf("Sony Centre", "Гарантия"), blocks())
        // The !! makes a missing adapter fail the test; 2 is the number of banners the slider
        // holds.
        assertEquals(2, screen.sliderView.adapter!!.itemCount)
        // Several banners fill the width.
        assertEquals(MATCH_PARENT, screen.sliderView.layoutParams.width)

        // The log is counted from the server's start, so the request from opening the tab is
        // included too.
        fun aboutRequests() = server.log.count { it.contains("/documents/itemsbyname/about/") }
        screen.swipeRefreshLayout.pull()
        RunningApp.waitFor { !screen.swipeRefreshLayout.isRefreshing }
        // 2 is one request from opening the tab plus one from the pull.
        assertEquals(2, aboutRequests())

        // With the server gone, a pull stops spinning and the screen keeps what it shows.
        server.stop()
        screen.swipeRefreshLayout.pull()
        RunningApp.waitFor { !screen.swipeRefreshLayout.isRefreshing }
        // The same titles as before show that the failed reload did not clear the blocks.
        assertEquals(listOf("Sony Centre", "Гарантия"), blocks())
    }
}
