package notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ralsadex.libpush.R
import com.ralsadex.libpush.notification.NotificationClickReceiver
import notifier.NotificationIdHelper

/**
 * Posts the app's own push notifications (those that arrive over MQTT) and passes a tap on one
 * to the click listener: the tap broadcasts to libpush's NotificationClickReceiver with the
 * notification's payload, which reaches the listener through notifyclick.NotificationClickHolder.
 */
class PushNotifier private constructor() {

    private var clickListener: NotificationClickCallback<String>? = null

    fun setNotificationClickListener(listener: NotificationClickCallback<String>) {
        clickListener = listener
        notifyclick.NotificationClickHolder.getInstance().pushListener =
            notifyclick.NotificationClickHolder.ClickListener { context, msgInfo ->
                if (msgInfo != null) clickListener?.onClick(context, msgInfo)
            }
    }

    /** One notification per message (a repeat of the same message replaces it). */
    fun postNotification(
        context: Context,
        msgId: String?,
        title: String?,
        content: String?,
        payload: String,
        picture: Bitmap?
    ) {
        val id = NotificationIdHelper.instance.idFor(msgId)
        val click = Intent(context, NotificationClickReceiver::class.java).putExtra(EXTRA_MSG, payload)
        val contentIntent = PendingIntent.getBroadcast(
            context, id, click, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent)
        if (picture != null) {
            builder.setLargeIcon(picture)
        }
        NotificationManagerCompat.from(context).notify(id, builder.build())
    }

    companion object {
        /** The channel NotifyInitializer creates for the app's messages. */
        const val CHANNEL_ID = "ioc"

        /** The extra NotificationClickReceiver reads the payload from. */
        const val EXTRA_MSG = "intent_msg"

        private val INSTANCE = PushNotifier()

        @JvmStatic
        fun instance(): PushNotifier = INSTANCE
    }
}
