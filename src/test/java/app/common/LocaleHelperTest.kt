/*
 * Checks that the saved language tag decides the locale LocaleHelper applies to a context. Saving
 * also updates the application's own resources.
 */
package app.common

import com.ralsadex.raltavel.frame.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleHelperTest {

    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    private fun localeOf(tag: String?): Locale {
        // A null tag skips saving, so the first call shows the locale before any save.
        if (tag != null) LocaleHelper.saveLocale(app, tag)
        return LocaleHelper.updateContextLocale(app).resources.configuration.locales[0]
    }

    @Test
    fun savedLanguageChoosesTheLocaleAndOthersFallBackToTheDefault() {
        assertEquals(Locale.getDefault(), localeOf(null))
        // zh-TW maps to zh-CN, en to en-US, and fr-FR falls back to the system default.
        assertEquals(Locale("zh", "CN"), localeOf("zh-TW"))
        assertEquals(Locale("en", "US"), localeOf("en"))
        assertEquals(Locale.getDefault(), localeOf("fr-FR"))
    }

    @Test
    fun applicationResourcesFollowTheSavedLanguage() {
        // updateContextLocale is not called, so saveLocale alone changes app.resources.
        LocaleHelper.saveLocale(app, "zh-CN")
        assertEquals("zh", app.resources.configuration.locales[0].language)

        LocaleHelper.saveLocale(app, "en-US")
        assertEquals(Locale("en", "US"), app.resources.configuration.locales[0])
    }
}
