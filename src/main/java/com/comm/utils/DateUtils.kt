package com.comm.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** Today's date as yyyy-MM-dd, in the device's time zone. */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Today's date as yyyy-MM-dd, in the device's time zone. */
    @JvmStatic
    fun getToday(): String = getCurrentDate()

    /** This month as yyyy-MM, in the device's time zone. */
    @JvmStatic
    fun getThisMonth(): String = SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
}
