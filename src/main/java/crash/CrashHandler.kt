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
        val next = previous
        if (next != null) {
            next.uncaughtException(thread, throwable)
        } else {
            System.err.print("Exception in thread \"${thread.name}\" ")
            throwable.printStackTrace()
        }
    }
}
