package com.comm.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date strings for day-based reminders (e.g. "show again after a week").
 */
object TimeUtils {
    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    /** The time in the given pattern, or null when the pattern is not valid. */
    fun format(millis: Long, pattern: String): String? = try {
        SimpleDateFormat(pattern, Locale.US).format(millis)
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * Whole days from [to] to [from], both "yyyy-MM-dd HH:mm:ss"; -1 when either cannot be read.
     */
    fun diff(from: String, to: String): Long {
        val format = SimpleDateFormat(DATE_TIME, Locale.US)
        return try {
            TimeUnit.MILLISECONDS.toDays(format.parse(from)!!.time - format.parse(to)!!.time)
        } catch (e: ParseException) {
            -1
        }
    }
}
