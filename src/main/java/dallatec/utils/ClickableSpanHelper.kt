/*
 * Checks whether accessibility features are on, and builds debounced clickable spans that pass
 * clicks and text styling to a SpanListener. isAccessibilityEnabled is true when the
 * AccessibilityManager is enabled or an installed spoken-feedback service looks active. That
 * second check reads the enabled-services setting on Android O and later, and the running-service
 * list on older versions. getSpan wraps the listener in a span that ignores repeat clicks for 800
 * ms.
 */
package dallatec.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.NoCopySpan
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityManager

import com.ralsadex.liblog.TLog

class ClickableSpanHelper {

    /**
     * This action is queried together with the category below to find installed spoken-feedback
     * services.
     */
    private val SCREEN_READER_INTENT_ACTION = "android.accessibilityservice.AccessibilityService"

    // 服务的 intent-filter 中定义的 category
    private val SCREEN_READER_INTENT_CATEGORY =
        "android.accessibilityservice.category.FEEDBACK_SPOKEN"

    /**
     * Splits the secure enabled-accessibility-services setting on ':' and returns true at the
     * first entry that contains service, ignoring case. A null setting is read as empty and gives
     * false.
     */
    private fun isAccessibilitySettingsOn(
        context: Context,
        service: String
    ): Boolean {
        return try {
            val stringColonSplitter = TextUtils.SimpleStringSplitter(':')
            val settingValue =
                Settings.Secure.getString(
                    context.applicationContext.contentResolver,
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
                )
            stringColonSplitter.setString(settingValue ?: "")
            while (stringColonSplitter.hasNext()) {
                val accessibilityService = stringColonSplitter.next()
                if (accessibilityService.contains(service, true)) {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            TLog.e("THClickableSpan", "[method:isAccessibilitySettingsOn] " + e.localizedMessage)
            // A failure while reading the setting counts as enabled, not disabled.
            true
        }
    }

    /**
     * 屏幕阅读器是否启用
     */
    private fun isScreenReaderActive(context: Context): Boolean {
        val screenReaderIntent = Intent(SCREEN_READER_INTENT_ACTION)
        screenReaderIntent.addCategory(SCREEN_READER_INTENT_CATEGORY)
        val screenReaders =
            context.packageManager.queryIntentServices(screenReaderIntent, 0)
        var foregroundTask = false
        // When no installed service answers the query, nothing else is checked.
        if (screenReaders.size <= 0) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (screenReader in screenReaders) {
                val screenInfo = screenReader.serviceInfo
                val packageName = screenInfo.packageName
                // Builds the "package/class" form, e.g. "p/p.S", which is matched against the
                // setting's entries.
                val api = """$packageName/${screenInfo.name}"""
                // The results are combined with or, so each reader is checked and one match is
                // enough.
                foregroundTask = foregroundTask or isAccessibilitySettingsOn(context, api)
            }
        } else {
            // Before O, a reader counts as active when any running service has the same package
            // name, even if that is a different service of the package.
            val runningPkg: MutableList<String> = ArrayList()
            val runningServices =
                (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(
                    Integer.MAX_VALUE
                )
            for (runningService in runningServices) {
                runningPkg.add(runningService.service.packageName)
            }
            for (screenReader in screenReaders) {
                if (runningPkg.contains(screenReader.serviceInfo.packageName)) {
                    foregroundTask = true
                }
            }
        }
        return foregroundTask
    }

    interface SpanListener {

        /**
         * Performs the click action associated with this span.
         */
        fun onClick(widget: View)

        /**
         * Updates the draw state of the span's text.
         */
        fun updateDrawState(ds: TextPaint)
    }

    fun getSpan(context: Context, spanListener: SpanListener): android.text.style.ClickableSpan {
        return NormalSpan(spanListener)
    }

    /**
     * 判断是否引用无障碍服务
     */
    fun isAccessibilityEnabled(context: Context?): Boolean {
        // A null context reports accessibility as off.
        if (context == null) {
            return false
        }
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        val accessibilityEnabled = accessibilityManager.isEnabled
        val screenReaderMode = isScreenReaderActive(context)
        return (accessibilityEnabled || screenReaderMode)
    }

    /**
     * Because it is marked NoCopySpan, Android does not carry this span over when the text is
     * copied into a new Spannable.
     */
    private class NoRefCopySpan(val spanListener: SpanListener) :
        android.text.style.ClickableSpan(), NoCopySpan {
        private var isClickable = false

        /**
         * Same 800 ms debounce as NormalSpan.onClick.
         */
        override fun onClick(widget: View) {
            if (isClickable) return
            isClickable = true
            spanListener.onClick(widget)
            widget.postDelayed({ isClickable = false }, 800)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            spanListener.updateDrawState(ds)
        }

    }

    private class NormalSpan(val spanListener: SpanListener) :
        android.text.style.ClickableSpan() {
        private var isClickable = false

        /**
         * The first click sets the flag and forwards, and later clicks return early until the
         * posted reset runs. E.g. taps at 0 ms and 500 ms forward once, and a tap at 900 ms
         * forwards again.
         */
        override fun onClick(widget: View) {
            if (isClickable) return
            isClickable = true
            spanListener.onClick(widget)
            widget.postDelayed({ isClickable = false }, 800)
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link colour and underline first, so the listener's changes
            // to ds take effect over them.
            super.updateDrawState(ds)
            spanListener.updateDrawState(ds)
        }
    }

}
