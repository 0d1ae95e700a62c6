/*
 * Checks that the contacts tab lists its channel titles and still lists them after the stub server
 * has stopped. openContacts launches a fresh app for the given base URL, switches to the tab and
 * returns the rendered titles once any appear. The test calls it twice, before and after stopping
 * the server, and expects the same list both times.
 */
package ru.syneren.eshop.ui.feedback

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
class FeedbackTest {
    /**
     * Each call launches a new activity, so the second one cannot reuse the first one's views.
     */
    private fun openContacts(baseUrl: String): List<String> {
        val activity = RunningApp.launch(baseUrl = baseUrl)
        activity.presenter.selectScreen(ScreenType.FEEDBACK)
        RunningApp.idle()
        val screen = activity.tabScreen(ScreenType.FEEDBACK) as FeedbackFragment
        RunningApp.waitFor { screen.requireView().textViews(R.id.titleText).isNotEmpty() }
        return screen.requireView().textViews(R.id.titleText).map { it.text.toString() }
    }

    @Test
    fun theContactsTabListsTheChannelsAndKeepsThemForWhenTheServerIsDown() {
        val server = ShopServer().start()
        val url = server.baseUrl
        // The document's carrier pigeon is no channel the app knows, so it is left out.
        val channels = listOf("Горячая линия", "Почта", "Telegram", "WhatsApp")
        assertEquals(channels, openContacts(url))

        server.stop()
        // Same list with the server down, shown by this second launch without the server's answer.
        assertEquals(channels, openContacts(url))
    }
}
