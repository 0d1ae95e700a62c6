/*
 * Drives the loyalty tab's discount-card screens in a running app. Each test pushes the
 * card-number entry screen, types or scans a number, and waits for the asynchronous outcome. A
 * typed number is bound and looked up, and an unknown one is refused with a toast. The scanner
 * asks for the camera and reads an EAN-13 barcode from the picture in CameraX.scene, which is
 * static and is cleared after each test.
 */
package ru.syneren.eshop.ui.loyalty

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.CameraX
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.eshop.sonycentre.R
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.di.loyalty.repository.LoyaltyCardRepository
import ru.syneren.eshop.tabScreen
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.barcode2.Ean13Encoder
import ru.syneren.eshop.ui.discount.DiscountScanFragment
import ru.syneren.eshop.ui.main.MainActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DiscountCardTest {
    private fun MainActivity.screen() = tabScreen(ScreenType.LOYALTY)!!

    /**
     * Searches the current screen's view, so after navigation the same id resolves on the new
     * screen.
     */
    private fun MainActivity.view(id: Int): View = screen().requireView().findViewById(id)

    private fun MainActivity.numberEdit() = view(R.id.numberEdit) as EditText

    /**
     * Each idle lets queued fragment work finish: the tab's first screen must be attached before
     * the push, and the push must be committed before any view is read.
     */
    private fun openCardNumberEntry(): MainActivity = RunningApp.launch().apply {
        selectMenuTab(ScreenType.LOYALTY)
        RunningApp.idle()
        navigationHolder.getNavigation(ScreenType.LOYALTY).router
            .navigateTo(ScreenRequest(EnterDiscountNumberArgs(), addToBackStack = true, clearStack = false))
        RunningApp.idle()
    }

    /**
     * Answers the permission dialog the app opened last, as the system does; gives what it asked for.
     */
    private fun MainActivity.answerPermissionRequest(result: Int): List<String> {
        // Each call takes the next activity started for result, which is how a permission request
        // arrives here, so calls must follow the requests in order.
        val request = shadowOf(this).nextStartedActivityForResult.intent
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(application).grantPermissions(*names)
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
        return names.toList()
    }

    @After
    fun takeTheCardAway() {
        CameraX.scene = null
    }

    @Test
    fun aCardNumberBindsTheCardWhichOpensWithItsDiscount() {
        val activity = openCardNumberEntry()
        // Twelve digits leave the button disabled. The next number has the right EAN-13 check
        // digit: 2·1 + 1·3 = 5, and (10 − 5) mod 10 = 5.
        activity.numberEdit().setText("200000000001")
        assertFalse(activity.view(R.id.nextButton).isEnabled)
        activity.numberEdit().setText("2000000000015")
        activity.view(R.id.nextButton).performClick()

        // Binding is asynchronous, and the info screen appearing marks its end.
        RunningApp.waitFor { activity.screen() is LoyaltyInfoFragment }
        assertEquals("2000000000015", AppKodeinHolder.get().direct.instance<LoyaltyCardRepository>().get().number)
        RunningApp.waitFor { (activity.view(R.id.bc_accumulatedBonuses) as TextView).text.toString() == "Скидка 5%" }
    }

    @Test
    fun anUnknownCardNumberIsReportedAsNotFound() {
        val activity = openCardNumberEntry()
        // This number is well formed, with check digit 1 (2 + 9·3 = 29), so the refusal comes from
        // the lookup, not the format.
        activity.numberEdit().setText("2000000000091")
        activity.view(R.id.nextButton).performClick()

        RunningApp.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Карта с таким номером не найдена", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.screen() is EnterDiscountNumberFragment)
        assertTrue(activity.view(R.id.nextButton).isEnabled)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theScannerAsksForTheCameraAndOnceAllowedFillsTheCardNumber() {
        // Native graphics give the bitmaps real pixels, which the barcode reader needs. The
        // barcode is centred on the card: 85 + 470 + 85 = 640 and 120 + 160 + 120 = 400.
        val card = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888)
        Canvas(card).apply {
            drawColor(Color.WHITE)
            drawBitmap(Ean13Encoder("2000000000015", Color.WHITE).toBitmap(470, 160)!!, 85f, 120f, null)
        }
        // A picture without a barcode reads nothing, and the scanner stays.
        CameraX.scene = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val activity = openCardNumberEntry()
        // Answers the request made at launch, so that the next request read is the scanner's.
        activity.answerPermissionRequest(PackageManager.PERMISSION_DENIED)
        activity.view(R.id.scanButton).performClick()
        RunningApp.idle()
        assertTrue(activity.screen() is DiscountScanFragment)
        assertEquals(listOf(Manifest.permission.CAMERA), activity.answerPermissionRequest(PackageManager.PERMISSION_GRANTED))

        // Frames are read at most once a second.
        CameraX.scene = card
        // A real second passes so the next frame falls past the reading interval, and the main
        // looper then runs what was posted.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // The safe cast covers the wait while the scanner is still on top.
        RunningApp.waitFor { (activity.screen() as? EnterDiscountNumberFragment)?.let { activity.numberEdit().text.toString() } == "2000000000015" }
        assertTrue(activity.view(R.id.nextButton).isEnabled)
    }
}
