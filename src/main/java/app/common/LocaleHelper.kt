/*
 * Keeps an optional language override in a private SharedPreferences file and applies it to a
 * Context. saveLocale writes a tag and getSavedLocale reads it back. getLocale passes that tag
 * through parseLocale, which maps it to zh_CN, en_US or the JVM default. updateContextLocale
 * applies the result, so a saved change shows only in contexts produced by that method after the
 * save. The remaining helpers work on tags and system configuration and do not touch the stored
 * value.
 */
package app.common

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import java.util.Locale

/**
 * 可复用的语言设置工具类
 */
object LocaleHelper {
    private const val TAG = "LocaleHelper"
    /**
     * Renaming PREF_NAME or KEY_LOCALE makes earlier saved overrides unreadable, and getLocale
     * then falls back to the default locale.
     */
    private const val PREF_NAME = "app_locale_prefs"
    private const val KEY_LOCALE = "locale_override"

    /**
     * 解析语言标签为 Locale
     * @param localeTag 语言标签，如 "zh-CN", "en-US"
     * @return Locale 对象
     */
    @JvmStatic
    fun parseLocale(localeTag: String?): Locale {
        // Null, empty or whitespace-only tags give the JVM default locale; getSavedLocale yields
        // null when nothing has been saved.
        if (localeTag.isNullOrBlank()) return Locale.getDefault()
        // Only the text before the first hyphen is inspected, and only its prefix is matched:
        // "zh-TW" gives zh_CN, "EN" gives en_US and "fr-FR" gives the default.
        val parts = localeTag.split("-")
        val language = parts[0]
        return when {
            language.startsWith("zh", ignoreCase = true) -> Locale("zh", "CN")
            language.startsWith("en", ignoreCase = true) -> Locale("en", "US")
            else -> Locale.getDefault()
        }
    }

    /**
     * 从 SharedPreferences 读取已保存的语言设置
     * @param context Android Context
     * @return 语言标签，如果未设置则返回 null
     */
    @JvmStatic
    fun getSavedLocale(context: Context): String? {
        return try {
            // Going through applicationContext means activity and application contexts read the
            // same preferences file.
            val prefs = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val localeTag = prefs.getString(KEY_LOCALE, null)
            Log.d(TAG, "getSavedLocale: savedLocale=$localeTag")
            localeTag
        } catch (e: Exception) {
            Log.e(TAG, "getSavedLocale: error reading locale", e)
            // On any read error the result is null, which parseLocale turns into the default
            // locale.
            null
        }
    }

    /**
     * 保存语言设置到 SharedPreferences
     * @param context Android Context
     * @param localeTag 语言标签，如 "zh-CN", "en-US"
     * @return 是否保存成功
     */
    @JvmStatic
    fun saveLocale(context: Context, localeTag: String): Boolean {
        return try {
            val prefs = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            // commit writes synchronously and reports the outcome, which is what the returned
            // Boolean carries.
            val success = prefs.edit().putString(KEY_LOCALE, localeTag).commit()
            Log.d(TAG, "saveLocale: localeTag=$localeTag, result=$success")
            success
        } catch (e: Exception) {
            Log.e(TAG, "saveLocale: error saving locale", e)
            false
        }
    }

    /**
     * 获取当前应该使用的 Locale
     * 读取已保存的设置，如果没有则使用默认 Locale
     * @param context Android Context
     * @return 要使用的 Locale
     */
    @JvmStatic
    fun getLocale(context: Context): Locale {
        val savedLocale = getSavedLocale(context)
        return parseLocale(savedLocale)
    }

    /**
     * 获取系统默认 Locale
     * @param context Android Context
     * @return 系统默认 Locale，如果无法获取则返回 null
     */
    @JvmStatic
    fun getSystemLocale(context: Context?): Locale? {
        // A null context, resources or configuration gives null; on N and later the first entry of
        // the locale list is used.
        return context?.resources?.configuration?.let { config ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.locales[0]
            } else {
                @Suppress("DEPRECATION")
                config.locale
            }
        }
    }

    /**
     * 规范化语言代码，将单个语言代码映射为带地区的完整代码
     * @param localeCode 语言代码
     * @return 规范化后的语言代码
     */
    @JvmStatic
    fun normalizeLocaleCode(localeCode: String): String {
        // Case is ignored only for the match: "ZH" gives "zh-CN", while an unmatched code such as
        // "Fr" comes back unchanged, casing included.
        return when (localeCode.lowercase()) {
            "zh" -> "zh-CN"
            "en" -> "en-US"
            else -> localeCode
        }
    }

    /**
     * 更新 Context 的 Locale 设置
     * @param context 原始 Context
     * @return 更新后的 Context（出错时返回原 Context）
     */
    @JvmStatic
    fun updateContextLocale(context: Context): Context {
        return try {
            val locale = getLocale(context)
            Log.d(TAG, "updateContextLocale: using locale=$locale")

            val newConfig: Configuration
            val newContext: Context

            // On N and later a new Context is built from the configuration; below N the existing
            // resources are updated in place and the same Context is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newConfig = context.resources.configuration
                newConfig.setLocale(locale)
                newContext = context.createConfigurationContext(newConfig)
            } else {
                newConfig = context.resources.configuration
                @Suppress("DEPRECATION")
                newConfig.locale = locale
                val metrics = context.resources.displayMetrics
                @Suppress("DEPRECATION")
                context.resources.updateConfiguration(newConfig, metrics)
                newContext = context
            }

            newContext
        } catch (e: Exception) {
            Log.e(TAG, "updateContextLocale: error setting locale", e)
            // Any failure hands back the original context, so the caller keeps its current locale.
            context
        }
    }
    /**
     * 获取语言代码（如"zh-CN"返回"zh"）
     * @param localeTag 完整语言标签
     * @return 语言代码
     */
    @JvmStatic
    fun getLanguageCode(localeTag: String?): String? {
        // "zh-CN" yields "zh", a tag without a hyphen comes back whole, and null or blank input
        // yields null.
        return localeTag?.takeIf { it.isNotBlank() }?.split("-")?.firstOrNull()
    }
}
