package errorutils

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Formats a throwable for the log: its stack trace with every cause.
 */
object ThrowableFormatter {
    @JvmStatic
    fun format(throwable: Throwable?): String {
        if (throwable == null) return ""
        val writer = StringWriter()
        PrintWriter(writer).use { throwable.printStackTrace(it) }
        return writer.toString()
    }
}
