/*
 * Robolectric tests of TLog's file output. Each test initialises TLogManager, writes lines,
 * flushes, then joins the text of every file with a given suffix in a log directory. The test
 * environment writes plain .txt logs. The default LogInitBean writes .cipher files holding no
 * plain text until ENCUtil.decryptLogFile writes .txt copies into the plain directory.
 */
package com.ralsadex.liblog

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ralsadex.liblog.bean.LogInitBean
import com.ralsadex.liblog.manager.TLogManager
import com.ralsadex.liblog.utils.ENCUtil
import com.ralsadex.liblog.utils.TLogFileUtils
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TLogTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Joins, in listFiles order, the text of every file in dir ending with suffix; listFiles
     * returns null for a missing directory, and the !! then fails the test.
     */
    private fun text(dir: File, suffix: String) =
        dir.listFiles()!!.filter { it.isFile && it.name.endsWith(suffix) }.joinToString("") { it.readText() }

    @Test
    fun linesReachTheDefaultLogFileInOrder() {
        TLogManager.init(context, LogInitBean(environment = TLogManager.HOST_TYPE_TEST))
        TLog.d("TLogTest", "first line")
        TLog.e("TLogTest", "second line", IllegalStateException("boom"))
        // Lines are read only after the flush.
        TLog.flush()

        val log = text(TLogFileUtils.getDefaultUnCipherLogDir(context), ".txt")
        assertTrue(log, log.contains("D/TLogTest: [DEBUG BEGIN] first line"))
        // Order is checked by the position of each line's first occurrence.
        assertTrue(log, log.indexOf("first line") < log.indexOf("[ERROR BEGIN] second line"))
        assertTrue(log, log.contains("IllegalStateException: boom"))
    }

    @Test
    fun productionLogIsEncryptedUntilDecrypted() {
        TLogManager.init(context, LogInitBean())
        TLog.i("TLogTest", "private line")
        TLog.flush()

        val cipher = text(TLogFileUtils.getDefaultCipherLogDir(context), ".cipher")
        assertTrue(cipher.isNotBlank())
        assertFalse(cipher.contains("private line"))
        // Decrypts the default directory's logs into the plain directory read next.
        ENCUtil.decryptLogFile(context, TLogFileUtils.TYPE_FILE_DIR_DEFAULT)
        val plain = text(TLogFileUtils.getDefaultUnCipherLogDir(context), ".txt")
        assertTrue(plain, plain.contains("I/TLogTest: [INFO BEGIN] private line"))
    }
}
