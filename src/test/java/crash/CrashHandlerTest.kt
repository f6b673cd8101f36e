/*
 * Checks the crash handler that CrashInitializer installs. A recording handler is set as the
 * default first, then the initializer runs twice, and one exception is passed to whatever default
 * handler results. That crash must reach the recording handler exactly once, even after two
 * installs, and its text must appear in the plain log files. The original handler is put back
 * after each test.
 */
package crash

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.brasatra.startup.CrashInitializer
import com.ralsadex.liblog.bean.LogInitBean
import com.ralsadex.liblog.manager.TLogManager
import com.ralsadex.liblog.utils.TLogFileUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {

    /**
     * Captured when the test instance is created, before the test replaces the default handler.
     */
    private val saved = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restore() = Thread.setDefaultUncaughtExceptionHandler(saved)

    @Test
    fun crashIsLoggedToFileThenHandedToThePreviousHandlerOnce() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // TLog is initialised first so that the crash handler has a log directory to write to.
        TLogManager.init(context, LogInitBean(environment = TLogManager.HOST_TYPE_TEST))
        val seen = ArrayList<Pair<Thread, Throwable>>()
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> seen.add(thread to error) }
        CrashInitializer().create(context)
        // A second create checks that installing again does not chain the crash to the previous
        // handler twice.
        CrashInitializer().create(context)

        val crash = RuntimeException("crash for test")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        // (what an earlier test's threads still throw reaches the handler too)
        assertEquals(listOf(Thread.currentThread() to crash), seen.filter { it.second === crash })
        // All files in the plain log directory are concatenated, so the check does not depend on
        // which file the crash went to.
        val log = TLogFileUtils.getDefaultUnCipherLogDir(context).listFiles()!!
            .filter { it.isFile }.joinToString("") { it.readText() }
        assertTrue(log, log.contains("RuntimeException: crash for test"))
    }
}
