/*
 * Builds the help page address by appending a fixed help path and then LanguageUtil's language
 * parameter to the given base URL.
 */
package app.help

import android.content.Context
import app.common.LanguageUtil

/**
 * 帮助页URL构造器
 */
object HelpUrlBuilder {

    /**
     * 获取 帮助H5地址
     */
    fun buildHelpUrl(context: Context?, baseUrl: String?): String {

        val helpUrl = "$baseUrl/help/Help_search_v3.html"
        val langTag: String = LanguageUtil.getLanguageParameter(context)
        return "$helpUrl$langTag"
    }
}
