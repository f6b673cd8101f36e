/*
 * Robolectric tests that open the add-device page and the set-up help page, then check which web
 * address each help screen loads and which advice view it shows. Pages are found by walking the
 * view tree. The all helper collects the views of one class under a root. loaded uses all to find
 * the page's single WebView and reads the URL that Robolectric's shadow recorded last. Both tests
 * run under ConfigNetRule.
 */
package com.ralsadex.tsmart.confignet.help

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import backend.ConfigNetRoutes
import com.ralsadex.appinit.AppHost
import com.ralsadex.libregion.HostHelper
import com.ralsadex.tsmart.confignet.ConfigNetHost
import com.ralsadex.tsmart.confignet.ConfigNetRule
import com.ralsadex.tsmart.confignet.auto.AddDeviceActivity
import com.ralsadex.tsmart.confignet.auto.AddDeviceSearchHelpActivity
import com.ralsadex.tsmart.confignet.auto.ConfigNetHelpActivity
import com.ralsadex.tsmart.confignet.view.ConfigNetHelpViewA
import com.ralsadex.tsmart.confignet.view.ConfigNetHelpViewB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpAndFeedbackActivityTest {

    @get:Rule
    val host = ConfigNetRule()

    /**
     * Depth-first search. A view that matches the class is returned without looking at its
     * children, so a matching ViewGroup hides any matches nested inside it. For example, a
     * FrameLayout holding one WebView gives a one-item list, and a tree with no match gives an
     * empty list.
     */
    private fun <T : View> all(root: View, cls: Class<T>): List<T> =
        if (cls.isInstance(root)) listOf(cls.cast(root))
        else if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it), cls) }
        else emptyList()

    /**
     * single() throws if the page holds no WebView or more than one. The result is null when
     * nothing was loaded, and the callers' !! then fails the test.
     */
    private fun loaded(page: android.app.Activity): String? =
        shadowOf(all(page.window.decorView, WebView::class.java).single()).lastLoadedUrl

    /**
     * The add-device page's help icon opens the help-and-feedback page the app's config names,
     * and "device not found?" opens the search help of the H5 host; each page loads its address.
     */
    @Test
    fun addDevicePageOpensItsHelpPages() {
        val add = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity::class.java)) as AddDeviceActivity
        val icon = add.findViewById<View>(com.raltavel.R.id.right_img)
        // The click sits inside the awaited block, so it is made again on every check until the
        // help page is seen as started, not just once.
        ConfigNetHost.await("the help page opened") {
            icon.performClick()
            ConfigNetHost.started(HelpAndFeedbackActivity::class.java)
        }
        val help = AppHost.follow(add) as HelpAndFeedbackActivity
        // contains is used, so only the route part of the loaded address is checked, whatever host
        // comes before it.
        assertTrue(loaded(help)!!.contains(ConfigNetRoutes.CONFIG_NET_HELP_PAGE))

        assertEquals("Device not found?", AppHost.words(add.binding.includeSearchTips.tagLeft))
        AppHost.tap(add.binding.includeSearchTips.tagRight)
        ConfigNetHost.await("the search help opened") { ConfigNetHost.started(AddDeviceSearchHelpActivity::class.java) }
        val search = AppHost.follow(add)
        // The search help address must begin with the H5 host followed by the route. Anything
        // after that, such as a query, still passes.
        assertTrue(loaded(search)!!.startsWith(HostHelper.getIotH5Host() + ConfigNetRoutes.SEARCH_HELP_PAGE))
    }

    /** The set-up's help page shows the advice of the failure it was opened for. */
    @Test
    fun configNetHelpShowsTheStyleAsked() {
        val activity = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), ConfigNetHelpActivity::class.java)
            .putExtra("key_error_style", ConfigNetHelpActivity.ERROR_CONFIG_STYLE_B))
        // Asking for style B must put exactly one ConfigNetHelpViewB in the tree and no
        // ConfigNetHelpViewA.
        assertEquals(1, all(activity.window.decorView, ConfigNetHelpViewB::class.java).size)
        assertEquals(0, all(activity.window.decorView, ConfigNetHelpViewA::class.java).size)
        // Nested search: the single TextView inside the one B view holds the advice. single()
        // fails if that view holds more than one TextView.
        val advice = all(all(activity.window.decorView, ConfigNetHelpViewB::class.java).single(), TextView::class.java).single()
        assertEquals("Help", AppHost.words(advice))
    }
}
