package notifyclick

import android.content.Context

/**
 * Where libpush's NotificationClickReceiver hands the tap on one of the app's notifications: the
 * listener gets the message the notification carried (null when it carried none).
 */
class NotificationClickHolder private constructor() {

    fun interface ClickListener {
        fun onNotificationClicked(context: Context, msgInfo: String?)
    }

    var pushListener: ClickListener? = null

    companion object {
        private val INSTANCE = NotificationClickHolder()

        @JvmStatic
        fun getInstance(): NotificationClickHolder = INSTANCE
    }
}
