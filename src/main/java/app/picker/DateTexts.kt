package app.picker

import com.ZalleNia.R
import com.ralsadex.raltavel.utils.ResourceUtil

/** Texts the date pickers and the calendar share. */
object DateTexts {

    /** The seven short week-day names, Sunday first. */
    @JvmStatic
    fun weekNames(): Array<String> = arrayOf(
        R.string.week_string1, R.string.week_string2, R.string.week_string3, R.string.week_string4,
        R.string.week_string5, R.string.week_string6, R.string.week_string7
    ).map { ResourceUtil.getString(it) }.toTypedArray()
}
