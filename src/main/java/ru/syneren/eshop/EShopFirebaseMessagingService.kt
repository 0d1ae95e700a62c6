/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived takes the title and body from the notification payload, or else from data keys
 * t and m, and passes data key u on as a link. sendNotification puts that link in an intent to
 * MainActivity and wraps it in a one-shot immutable PendingIntent. It then makes sure channel main
 * exists on Android O and later, and posts the notification.
 */
package ru.syneren.eshop

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ui.main.MainActivity

class EShopFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * If the notification payload is missing, or its title or body is null, the value comes from
     * the data map; an absent data key gives empty text.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        sendNotification(
            title = remoteMessage.notification?.title ?: remoteMessage.data["t"].orEmpty(),
            message = remoteMessage.notification?.body ?: remoteMessage.data["m"].orEmpty(),
            internalUri = remoteMessage.data["u"]
        )
    }

    private fun sendNotification(title: String, message: String, internalUri: String?) {
        val intent = Intent(this, MainActivity::class.java)
        // An empty link is treated like no link, so MainActivity gets no u extra.
        internalUri?.takeIf { it.isNotEmpty() }?.let {
            intent.putExtra("u", it)
        }
        // One request code per link: the system hands back an earlier PendingIntent for the same
        // code and intent, with that message's link.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            internalUri.hashCode(),
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The builder's channel id must match the literal main given to NotificationChannel below;
        // the resource string only becomes that channel's name.
        val notificationBuilder = NotificationCompat.Builder(this, "main")
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
        val notification = notificationBuilder.build()
        val notificationManager =
            ContextCompat.getSystemService(this, NotificationManager::class.java)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "main",
                channelId,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // The id is seconds since the epoch, so two messages posted in the same second share an id
        // and the later replaces the earlier notification.
        val id = (System.currentTimeMillis() / 1000).toInt()
        notificationManager.notify(id, notification)
    }

    companion object
}
