/*
 * Feeds data messages to the app's messaging service as Robolectric intents and checks the
 * notifications it posts. The title and text come from the t and m keys, the tap intent is
 * immutable and carries the u link, and opening that intent lands the catalog tab on an item's
 * details. Later messages check that an empty link is dropped and that each notification keeps its
 * own link.
 */
package ru.syneren.eshop

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import kotlinx.android.synthetic.main.fragment_catalog_item_details.nameText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.syneren.eshop.ui.catalog.details.CatalogItemDetailsFragment

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    /** A message as Firebase Cloud Messaging hands it to the app's service. */
    private fun EShopFirebaseMessagingService.receive(vararg data: Pair<String, String>) =
        handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply { data.forEach { putExtra(it.first, it.second) } })

    @Test
    fun aMessagePostsANotificationThatOpensItsLink() {
        val service = Robolectric.buildService(EShopFirebaseMessagingService::class.java).create().get()
        service.receive("t" to "Скидки", "m" to "Наушники дешевле", "u" to "eshop://item/hp-wh1000/")
        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java))
        val notification = notifications.allNotifications.single()
        assertEquals("Скидки", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Наушники дешевле", notification.extras.getString(Notification.EXTRA_TEXT))
        // Masking with FLAG_IMMUTABLE keeps only that bit, so the check holds whatever other flags
        // are set.
        assertEquals(PendingIntent.FLAG_IMMUTABLE, shadowOf(notification.contentIntent).flags and PendingIntent.FLAG_IMMUTABLE)

        val activity = RunningApp.launch(shadowOf(notification.contentIntent).savedIntent)
        // The details load over HTTP, so this waits until the fragment has filled in the item's
        // name.
        RunningApp.waitFor { (activity.tabScreen(ScreenType.CATALOG) as? CatalogItemDetailsFragment)?.nameText?.text?.isNotEmpty() == true }

        // An empty link is left out, so the notification just opens the app.
        service.receive("t" to "Привет", "u" to "")
        val second = notifications.allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "Привет" }
        assertFalse(shadowOf(second.contentIntent).savedIntent.hasExtra("u"))

        // A later message with another link, the first one still shown, opens its own link.
        service.receive("t" to "Корзина", "u" to "eshop://cart/")
        val third = notifications.allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "Корзина" }
        assertEquals("eshop://cart/", shadowOf(third.contentIntent).savedIntent.getStringExtra("u"))
    }
}
