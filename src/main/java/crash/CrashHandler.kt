package crash

import android.content.Context
import android.os.Process
import com.ralsadex.liblog.TLog
import kotlin.system.exitProcess

/**
 * Writes an uncaught exception to the app log (and gets it onto disk), then hands it to the
 * handler that was installed before; with none, it ends the process.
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
            Process.killProcess(Process.myPid())
            exitProcess(10)
        }
    }
}
