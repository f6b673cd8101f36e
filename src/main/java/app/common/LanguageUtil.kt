package app.common

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * The language the web help pages are asked for: the app's language (LocaleHelper) as a "lang"
 * query parameter.
 */
object LanguageUtil {

    private fun language(context: Context?): String {
        val ctx = context ?: Utils.getApp()
        return LocaleHelper.getLocale(ctx).language.ifEmpty { "en" }
    }

    /** "?lang=<language>", to put after a page address that has no query yet. */
    @JvmStatic
    fun getLanguageParameter(context: Context?): String = "?lang=" + language(context)

    /** The same as getLanguageParameter. */
    @JvmStatic
    fun getLangParam(context: Context?): String = getLanguageParameter(context)

    /** The address with the language added (unless it names one already). */
    @JvmStatic
    fun localizeUrl(context: Context?, url: String?): String {
        if (url.isNullOrEmpty()) return url ?: ""
        if (Regex("[?&]lang=").containsMatchIn(url)) return url
        val separator = if (url.contains("?")) "&" else "?"
        return url + separator + "lang=" + language(context)
    }
}
