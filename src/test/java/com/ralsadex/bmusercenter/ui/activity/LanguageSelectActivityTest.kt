/*
 * Robolectric tests of the language picker. Each test starts the app, launches
 * LanguageSelectActivity through AppHost, and reads the RecyclerView's rows after forcing a
 * measure and layout pass. The first test saves Chinese, then checks the stored tag, the finishing
 * activity, the home route started on a cleared task, and the Chinese text on screens opened
 * afterwards. The second test drives the search box and checks how Save follows the choice. The
 * JVM's default Locale is restored after each test so a language chosen here does not carry into
 * later tests.
 */
package com.ralsadex.bmusercenter.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.LocaleHelper
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import com.ralsadex.bmloginui.LoginScreens.tap
import com.ralsadex.bmloginui.LoginScreens.type
import com.ralsadex.bmusercenter.UserCenterScreens
import com.ralsadex.bmusercenter.ui.fragment.AboutUsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageSelectActivityTest {
    /**
     * Captured when the test instance is created, before any test runs, so tearDown can put back
     * the JVM-wide default whatever a test switched it to.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun setUp() {
        // Runs the process start through LoginScreens.startApp; the picker is opened without
        // logging in.
        UserCenterScreens.startApp()
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
    }

    /**
     * The cast throws at once if the launched activity is of another type.
     */
    private fun open(): LanguageSelectActivity =
        AppHost.launch(Intent(UserCenterScreens.app, LanguageSelectActivity::class.java)) as LanguageSelectActivity

    /**
     * Returns the names on the rows the list has bound, top to bottom, after a layout at 1080 by
     * 1920 pixels; only rows that fit that height are created, so longer lists would be cut off.
     */
    private fun rows(activity: LanguageSelectActivity): List<String> {
        val list = activity.binding.recyclerView
        // The list gets no layout from a window here, so without this pass childCount stays 0 and
        // findViewHolderForAdapterPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.ralsadex.bmusercenter.R.id.tv_name).text.toString() }
    }

    /**
     * Lays the list out first so the holder for index exists; the cast turns a missing holder into
     * a failure here rather than a null later.
     */
    private fun row(activity: LanguageSelectActivity, index: Int): View {
        rows(activity)
        return (activity.binding.recyclerView.findViewHolderForAdapterPosition(index) as RecyclerView.ViewHolder).itemView
    }

    /**
     * Choosing Chinese stores zh-CN, closes the page and restarts the app on the home route
     * (clearing the task); the screens opened then show Chinese.
     */
    @Test
    fun choosingALanguageStoresItRestartsHomeAndTheScreensShowIt() {
        val activity = open()
        // Each row reads the name in the current language, then the native name.
        assertEquals(listOf("Chinese - 简体中文", "English - English"), rows(activity))

        // Choosing a row is what enables Save.
        tap(row(activity, 0))
        assertTrue(activity.binding.tvSave.isEnabled)
        tap(activity.binding.tvSave)

        assertEquals("zh-CN", LocaleHelper.getSavedLocale(activity))
        assertTrue(activity.isFinishing)
        // The restart comes after the tap returns, so wait until the last started intent carries
        // the home route.
        idleUntil { UserCenterScreens.startedPath() == LoginScreens.HOME }
        val home = LoginScreens.startedActivity()!!
        // Masking with the flag checks only that CLEAR_TASK is set, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Forgets the restart intent so later startedPath checks see only what follows.
        UserCenterScreens.clearStarted()

        // Page 1 is about us; its version line now uses the Chinese strings.
        val about = UserCenterScreens.page(UserCenterScreens.openUserCenter(1), AboutUsFragment::class.java).mBinding
        assertEquals("版本 1.3.1.0", about.tvAppVersion.text.toString())
        // A new picker shows the names in Chinese, while the native names stay as before.
        assertEquals(listOf("中文 - 简体中文", "英文 - English"), rows(open()))
    }

    /**
     * The list holds the two languages the app has strings for; a search matches the shown or the
     * native name, and Save needs a choice made after the last search.
     */
    @Test
    fun searchMatchesShownOrNativeNamesAndSaveWaitsForAChoice() {
        val activity = open()
        // "eng" matches English by its shown name, and the count line reports one match.
        type(activity.binding.etSearch, "eng")
        assertEquals(listOf("English - English"), rows(activity))
        assertEquals("1 results", activity.binding.tvSearchCount.text.toString())
        // Searching alone chooses nothing, so Save stays disabled.
        assertFalse(activity.binding.tvSave.isEnabled)

        // This query appears only in the native name of Chinese, so native names are searched too.
        type(activity.binding.etSearch, "简体")
        assertEquals(listOf("Chinese - 简体中文"), rows(activity))
        tap(row(activity, 0))
        assertTrue(activity.binding.tvSave.isEnabled)

        // Any new search drops the choice, even when the chosen row still matches the new text.
        type(activity.binding.etSearch, "中")
        assertFalse("a new search drops the choice made in the last one", activity.binding.tvSave.isEnabled)
        // With the box emptied both rows return and Save is enabled again, so the test expects an
        // empty query not to drop the choice.
        type(activity.binding.etSearch, "")
        assertEquals(2, rows(activity).size)
        assertTrue(activity.binding.tvSave.isEnabled)
    }
}
