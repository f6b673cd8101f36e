package notification

import android.content.Context

/** Told about a tap on a notification the app posted, with the data the notification carried. */
abstract class NotificationClickCallback<T> {
    abstract fun onClick(context: Context, data: T)
}
