package crash

import android.content.Context
import com.ralsadex.liblog.TLog

/**
 * Writes an uncaught exception to the app log (and gets it onto disk), then hands it to the
 * handler that was installed before (on Android there always is one); with none, it prints it as the
 * JVM does for a thread without a handler.
 */
object CrashHandler : Thread.UncaughtExceptionHandler {

    private const val TAG = "CrashHandler"

    private var previous: Thread.UncaughtExceptionHandler? = null
    private val handing = ThreadLocal<Boolean>()

    /** Installs this handler once; a second call changes nothing. */
    @JvmStatic
    fun install(context: Context) {
        val current = Thread.getDefaultUncaughtExceptionHandler()
        if (current === this) return
        previous = current
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            TLog.e(TAG, "uncaught exception in thread ${thread.name}", throwable)
            TLog.flush()
        } catch (ignored: Throwable) {
            // the crash is reported below anyway
        }
        // a chain of handlers that leads back here (each Robolectric sandbox of the tests installs its
        // own copy of this handler) ends here instead of going round
        val next = previous.takeIf { handing.get() != true }
        if (next != null) {
            handing.set(true)
            try {
                next.uncaughtException(thread, throwable)
            } finally {
                handing.remove()
            }
        } else {
            System.err.print("Exception in thread \"${thread.name}\" ")
            throwable.printStackTrace()
        }
    }
}
