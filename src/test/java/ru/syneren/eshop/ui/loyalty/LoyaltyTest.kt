/*
 * Checks the loyalty tab against the app's test server. A phone number is formatted and
 * registered, and the code the server logs is read back and typed in to bind a card. A wrong code
 * starts a sixty-second wait before a new one may be asked for. A kept card shows its balance,
 * barcode and history, or a retry when the server does not know it. openTab may save a card before
 * the tab opens, and that card decides which screen the tab starts on.
 */
package ru.syneren.eshop.ui.loyalty

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.eshop.sonycentre.R
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.di.loyalty.repository.LoyaltyCardRepository
import ru.syneren.eshop.model.loyalty.LoyaltyCard
import ru.syneren.eshop.model.loyalty.LoyaltyCardType
import ru.syneren.eshop.tabScreen
import ru.syneren.eshop.textViews
import ru.syneren.eshop.ui.barcode2.Ean13Encoder
import ru.syneren.eshop.ui.main.MainActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoyaltyTest {
    private fun MainActivity.screen() = tabScreen(ScreenType.LOYALTY)!!

    private fun MainActivity.view(id: Int): View = screen().requireView().findViewById(id)

    private fun MainActivity.text(id: Int) = (view(id) as TextView).text.toString()

    /**
     * The card is saved before the tab is selected, so the tab starts on the phone entry screen
     * without a card and on the card's info with one.
     */
    private fun openTab(card: LoyaltyCard? = null): MainActivity = RunningApp.launch().apply {
        card?.let { AppKodeinHolder.get().direct.instance<LoyaltyCardRepository>().save(it) }
        selectMenuTab(ScreenType.LOYALTY)
        RunningApp.idle()
    }

    /**
     * Enters the phone on the tab's first screen; gives the code the server sent.
     */
    private fun MainActivity.register(): String {
        // Counting the log first lets the wait require a new entry rather than one left by an
        // earlier request.
        val sent = RunningApp.server.log.size
        (view(R.id.phoneEdit) as EditText).setText("9000000001")
        view(R.id.nextButton).performClick()
        RunningApp.waitFor { screen() is ConfirmCodeFragment && RunningApp.server.log.size > sent }
        // The code is whatever follows the last ": " of the newest confirmation entry.
        return RunningApp.server.log.last { it.startsWith("confirmation code") }.substringAfterLast(": ")
    }

    @Test
    fun aCompletePhoneNumberIsRegisteredAndItsCodeAskedFor() {
        val activity = openTab()
        assertTrue(activity.screen() is EnterPhoneNumberFragment)
        (activity.view(R.id.phoneEdit) as EditText).setText("900000000")
        // Nine digits leave the button disabled. Eleven digits starting with 8 are shown with +7
        // and the rest grouped, as the next assertion spells out.
        assertFalse(activity.view(R.id.nextButton).isEnabled)
        (activity.view(R.id.phoneEdit) as EditText).setText("89000000001")
        assertEquals("+7 (900) 000-00-01", activity.text(R.id.phoneEdit))
        assertTrue(activity.view(R.id.nextButton).isEnabled)

        activity.register()
        assertTrue(RunningApp.server.log.any { it.startsWith("confirmation code for +7 (900) 000-00-01") })
        assertEquals("Код отправлен на номер +7 (900) 000-00-01", activity.text(R.id.cardMaskView))
    }

    @Test
    fun theConfirmedPhonesCardIsKeptAndShown() {
        val activity = openTab()
        val code = activity.register()
        (activity.view(R.id.codeEdit) as EditText).setText(code)
        // Typing the code alone submits it, with no button pressed. The safe cast covers the wait
        // before the info screen opens.
        RunningApp.waitFor { (activity.screen() as? LoyaltyInfoFragment)?.let { activity.text(R.id.bc_cardNumber) } == "2000000000008" }
        val kept = AppKodeinHolder.get().direct.instance<LoyaltyCardRepository>().get()
        assertEquals("2000000000008", kept.number)
        assertEquals("+7 (900) 000-00-01", kept.phone)
    }

    @Test
    fun aWrongCodeIsDroppedWithItsMessageAndANewOneMayBeAskedForWhenTheMinuteIsOver() {
        val activity = openTab()
        val code = activity.register()
        val codeEdit = activity.view(R.id.codeEdit) as EditText
        // Picks a code that is sure to differ from the real one.
        codeEdit.setText(if (code == "0000") "1111" else "0000")
        // The emptied field marks that the rejection has been handled.
        RunningApp.waitFor { codeEdit.text.isEmpty() }
        assertTrue(activity.screen() is ConfirmCodeFragment)
        assertEquals("Код не подошёл", activity.text(R.id.codeErrorText))
        assertEquals("Новый код можно получить через 60 с", activity.text(R.id.codeTimerText))
        assertEquals(View.GONE, activity.view(R.id.repeatSMSButton).visibility)

        // Sixty-one seconds of looper time run the sixty-second countdown to its end, which hides
        // the timer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.GONE, activity.view(R.id.codeTimerText).visibility)
        // A new log entry shows the resend reached the server, and the countdown then starts again
        // from 60.
        val sent = RunningApp.server.log.size
        activity.view(R.id.repeatSMSButton).performClick()
        RunningApp.waitFor { RunningApp.server.log.size > sent && activity.view(R.id.codeTimerText).visibility == View.VISIBLE }
        assertEquals("Новый код можно получить через 60 с", activity.text(R.id.codeTimerText))
        assertEquals(View.GONE, activity.view(R.id.repeatSMSButton).visibility)
    }

    @Test
    fun theKeptCardShowsItsBalanceBarcodeAndHistoryNewestFirst() {
        val activity = openTab(LoyaltyCard(LoyaltyCardType.DC, "+7 (900) 000-00-01", "2000000000008"))
        val history = activity.view(R.id.cl_historyList) as RecyclerView
        // Waits for both the three history rows and the balance, since they arrive asynchronously.
        RunningApp.waitFor { history.childCount == 3 && activity.text(R.id.bc_accumulatedBonuses) == "Бонусов: 1250" }
        assertEquals("2000000000008", activity.text(R.id.bc_cardNumber))
        assertNotNull((activity.view(R.id.bc_cardBarcode) as ImageView).drawable)
        // Dates are day.month.year with two-digit years, newest first.
        assertEquals(listOf("01.03.20", "01.02.20", "01.01.20"), history.textViews(R.id.date).map { it.text.toString() })
        // Only the first character, the sign, is compared.
        assertEquals(listOf("+", "-", "+"), history.textViews(R.id.bonuses).map { it.text.take(1) })
        assertFalse((activity.view(R.id.swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing)
    }

    @Test
    fun aCardTheServerDoesNotKnowIsShownWithARetry() {
        // This is the same number DiscountCardTest reports as not found.
        val activity = openTab(LoyaltyCard(LoyaltyCardType.DC, "+7 (900) 000-00-09", "2000000000091"))
        val retry = com.google.android.material.R.id.snackbar_action
        // The snackbar is attached outside the fragment, so the whole window is searched.
        RunningApp.waitFor { activity.window.decorView.textViews(retry).isNotEmpty() }
        assertEquals("Повторить", activity.window.decorView.textViews(retry).first().text.toString())
        // The kept card's number is still shown without the server's data.
        assertEquals("2000000000091", activity.text(R.id.bc_cardNumber))
        assertFalse((activity.view(R.id.swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing)
    }

    @Test
    fun onlyANumberWithItsRightCheckDigitGetsABarcode() {
        // 2000000000015 checks out (2·1 + 1·3 = 5, check digit 5). Ending in 6 is wrong, and
        // twelve digits are too few.
        assertNotNull(Ean13Encoder("2000000000015", 0).toBitmap(470, 160))
        assertNull(Ean13Encoder("2000000000016", 0).toBitmap(470, 160))
        assertNull(Ean13Encoder("200000000001", 0).toBitmap(470, 160))
    }
}
